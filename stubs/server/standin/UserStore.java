/*
 * Part of the stand-in backend (see StandInServer): the accounts, kept in memory, behind the
 * User/* endpoints. Payment stays "N" (unpaid) until a test calls StandInServer.markPaid.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the accounts in one HashMap keyed by mobile number, which every synchronized method
 * shares. A number is first added by signUp with no password; signUp stores the profile fields and
 * issues a four-digit OTP from 1000 to 9999 that never equals the one issued just before, so a
 * resend always changes it. signUpDone must then get that OTP back: it sets the password, clears
 * the OTP and returns a new token. Only after that does signIn accept the number, while signUp
 * refuses it; until then signUp may be repeated, reusing the same entry and overwriting its
 * profile. payNow records trimmed transaction ids and leaves paymentStatus unchanged. lastOtp and
 * transactionIds let a caller read the last OTP and a copy of the recorded ids.
 */
class UserStore {

    private static final int TOKEN_SECONDS = 24 * 60 * 60;

    private static final class User {
        final String mobileNo;
        String userName;
        String userType;
        String email;
        String schoolName;
        String city;
        String referalCode;
        String paymentStatus = "N";
        String password;
        String otp;
        String lastOtp;
        String token;
        final List<String> transactionIds = new ArrayList<>();

        User(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private static String str(JsonObject body, String key) {
        return ContentStore.str(body, key);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private void issueOtp(User user) {
        String otp;
        do {
            otp = String.valueOf(1000 + random.nextInt(9000));
        } while (otp.equals(user.lastOtp));
        user.otp = otp;
        user.lastOtp = otp;
    }

    /** The OTP goes to the phone (lastOtp), not into the reply: SignUpDone is where it is checked. */
    private static JsonObject otpReply(User user, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("mobileNo", user.mobileNo);
        JsonObject reply = ContentStore.status(true, message);
        reply.add("result", result);
        return reply;
    }

    /** LoginResponseDTO with a fresh token. */
    private static JsonObject loginReply(User user, String message) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject account = new JsonObject();
        account.addProperty("mobileNo", user.mobileNo);
        account.addProperty("paymentStatus", user.paymentStatus);
        JsonObject result = new JsonObject();
        result.addProperty("token", user.token);
        result.addProperty("expiresInSeconds", TOKEN_SECONDS);
        result.addProperty("issuedDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        result.add("result", account);
        JsonObject reply = ContentStore.status(true, message);
        reply.add("result", result);
        return reply;
    }

    /** ProfileResponseDTO. */
    private static JsonObject profileReply(User user, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("userName", user.userName);
        result.addProperty("userType", user.userType);
        result.addProperty("userStatus", user.password == null ? "Not verified" : "Active");
        result.addProperty("mobileNo", user.mobileNo);
        result.addProperty("email", user.email);
        result.addProperty("schoolName", user.schoolName);
        result.addProperty("city", user.city);
        result.addProperty("referalCode", user.referalCode);
        result.addProperty("paymentStatus", user.paymentStatus);
        JsonObject reply = ContentStore.status(true, message);
        reply.add("result", result);
        return reply;
    }

    private static JsonObject unknown(String mobileNo) {
        return ContentStore.status(false, "Mobile number " + mobileNo + " is not registered");
    }

    private void readProfile(User user, JsonObject body) {
        user.userType = str(body, "userType");
        user.userName = str(body, "userName");
        user.email = str(body, "emailId");
        user.referalCode = str(body, "referalCode");
        user.city = str(body, "city");
        user.schoolName = str(body, "schoolName");
        // paymentStatus in the body is not taken: only the payment check marks a user paid.
    }

    /** User/UserSignUp: issues a fresh OTP, answers a RegisterResponseDTO. */
    synchronized JsonObject signUp(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        if (empty(mobileNo)) {
            return ContentStore.status(false, "Mobile number is required");
        }
        User user = users.get(mobileNo);
        if (user != null && user.password != null) {
            return ContentStore.status(false, "Mobile number " + mobileNo + " is already registered. Please sign in.");
        }
        if (user == null) {
            user = new User(mobileNo);
            users.put(mobileNo, user);
        }
        readProfile(user, body);
        issueOtp(user);
        return otpReply(user, "OTP sent to " + mobileNo);
    }

    /** User/ResendOTP: issues a new OTP, answers a SendOTPResponseDTO (sign-up and forgotten password). */
    synchronized JsonObject resendOtp(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        issueOtp(user);
        return otpReply(user, "OTP sent to " + mobileNo);
    }

    /** User/SignUpDone: checks the OTP, sets the password, signs in (LoginResponseDTO). */
    synchronized JsonObject signUpDone(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        if (user.otp == null || !user.otp.equals(str(body, "otp"))) {
            return ContentStore.status(false, "Invalid OTP");
        }
        String password = str(body, "password");
        if (empty(password)) {
            return ContentStore.status(false, "Password is required");
        }
        user.password = password;
        user.otp = null;
        return loginReply(user, "Password set successfully");
    }

    /** User/SignIn: LoginResponseDTO when the password matches. */
    synchronized JsonObject signIn(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        if (user.password == null) {
            return ContentStore.status(false, "Please verify your mobile number with the OTP first");
        }
        if (!user.password.equals(str(body, "password"))) {
            return ContentStore.status(false, "Invalid mobile number or password");
        }
        return loginReply(user, "Signed in successfully");
    }

    /** User/GetUserDetails: ProfileResponseDTO. */
    synchronized JsonObject userDetails(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        return user == null ? unknown(mobileNo) : profileReply(user, "Profile of " + mobileNo);
    }

    /** User/UpdateUserDetails: stores the profile fields, answers the stored profile. */
    synchronized JsonObject updateUserDetails(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        readProfile(user, body);
        return profileReply(user, "Profile updated successfully");
    }

    /** User/LoggedOut: LogoutResponseDTO; ends the user's token. */
    synchronized JsonObject loggedOut(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        user.token = null;
        return ContentStore.status(true, "Logged out successfully");
    }

    /** User/PayNow: records the transaction id; SaveTransactionID with the (unchanged) payment status. */
    synchronized JsonObject payNow(JsonObject body) {
        String mobileNo = str(body, "mobileNo");
        User user = mobileNo == null ? null : users.get(mobileNo);
        if (user == null) {
            return unknown(mobileNo);
        }
        String transactionId = str(body, "transactionId");
        if (empty(transactionId)) {
            return ContentStore.status(false, "Transaction id is required");
        }
        user.transactionIds.add(transactionId.trim());
        JsonObject result = new JsonObject();
        result.addProperty("message", user.paymentStatus);
        result.addProperty("mobileNo", user.mobileNo);
        JsonObject reply = ContentStore.status(true, "Y".equals(user.paymentStatus)
                ? "Transaction id " + transactionId.trim() + " received. Your payment is already verified."
                : "Transaction id " + transactionId.trim() + " received. Full access opens once the payment is verified.");
        reply.add("result", result);
        return reply;
    }

    synchronized String lastOtp(String mobileNo) {
        User user = users.get(mobileNo);
        return user == null ? null : user.lastOtp;
    }

    synchronized List<String> transactionIds(String mobileNo) {
        User user = users.get(mobileNo);
        return user == null ? new ArrayList<String>() : new ArrayList<>(user.transactionIds);
    }

    synchronized void markPaid(String mobileNo) {
        User user = users.get(mobileNo);
        if (user == null) {
            throw new IllegalArgumentException("Mobile number " + mobileNo + " is not registered");
        }
        user.paymentStatus = "Y";
    }
}
