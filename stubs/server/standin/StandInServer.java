/*
 * Stand-in for the app's backend (tests only): a small working replacement of the servers the
 * app calls, run on this machine in place of the real hosts, which cannot be reached here.
 *
 * With the system property "myrobot.server" set to url(), the app's interceptor rewrites
 * https://HOST/path to http://127.0.0.1:PORT/HOST/path, so every request names its original host
 * as the first path segment; this server dispatches on that host plus the path:
 *
 *   POST backend.example/api/...        the app's own API (Constants.Values.BASE_URL): subject/classwise,
 *                                       subject/chapter, chapter/details, details, search, search/result,
 *                                       TestResult, examupload/examlist, ExamUpload/ExamDetails, User/*
 *   POST search-api.example/api/...     search, search/result
 *   POST api.service.example/api/...    chapter/details (ChapterResponse: chapter and its topics)
 *   POST service.example/api/...        chapter/details (NCERTDTO: the chapter's NCERT files),
 *                                       myrobot/classdropdown (govt-job classes)
 *   POST jobs-backend.example/api/...   GovtJobMain/GovtJobHomePageMobile (the path of a govt-job tab)
 *   GET  any host                       the file store/files/HOST/PATH (exams.json, academic.json,
 *                                       question lists, govt-job study material, NCERT PDFs, images);
 *                                       exam-app.example reads database.example's files.
 *
 * Content comes from the store (store/data/*.json and store/files/), users, payments and test
 * results are kept in memory. Answers are looked up by the ids and text in the request; unknown
 * ids, a wrong password or OTP get the error the app's models carry (status false and a message),
 * or an HTTP error with {"status":false,"message":...} where the model has no status field.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StandInServer {

    /** An answer that is an HTTP error, for endpoints whose model has no status field. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        JsonElement handle(JsonObject body);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File filesDir;
    private final ContentStore content;
    private final UserStore users = new UserStore();
    private final Scoreboard scoreboard = new Scoreboard();
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private MockWebServer server;

    /** Reads the store from stubs/server/store under the working directory (the Maven base dir). */
    public StandInServer() throws IOException {
        this(new File("stubs/server/store"));
    }

    public StandInServer(File storeDir) throws IOException {
        this.filesDir = new File(storeDir, "files").getCanonicalFile();
        this.content = new ContentStore(new File(storeDir, "data"));

        for (String host : new String[]{"backend.example", "search-api.example"}) {
            routes.put(host + "/api/search", b -> content.searchKeys(ContentStore.str(b, "inputText")));
            routes.put(host + "/api/search/result", b -> content.searchResult(ContentStore.str(b, "id")));
        }
        routes.put("backend.example/api/subject/classwise", b -> content.subjectsOfClass(ContentStore.str(b, "id")));
        routes.put("backend.example/api/subject/chapter", b -> content.chaptersOfSubject(
                ContentStore.str(b, "classId"), ContentStore.str(b, "subjectId"), ContentStore.str(b, "typeOfMaterialId")));
        // The app's own API serves chapter details of every material on one path: NCERT (3) gets
        // the NCERT files, the other materials the chapter with its topics.
        routes.put("backend.example/api/chapter/details", b -> "3".equals(ContentStore.str(b, "typeOfMaterialId"))
                ? content.ncertDetails(ContentStore.str(b, "chapterId"))
                : content.chapterDetails(ContentStore.str(b, "chapterId"), ContentStore.str(b, "typeOfMaterialId")));
        routes.put("api.service.example/api/chapter/details", b -> content.chapterDetails(
                ContentStore.str(b, "chapterId"), ContentStore.str(b, "typeOfMaterialId")));
        routes.put("service.example/api/chapter/details", b -> content.ncertDetails(ContentStore.str(b, "chapterId")));
        routes.put("backend.example/api/details", b -> content.topicDetails(
                ContentStore.str(b, "id"), ContentStore.str(b, "pageNo"), ContentStore.str(b, "typeOfMaterialId")));
        routes.put("backend.example/api/examupload/examlist", b -> content.examList(ContentStore.str(b, "id")));
        routes.put("backend.example/api/ExamUpload/ExamDetails", b -> content.examDetails(
                ContentStore.str(b, "examName"), ContentStore.str(b, "pageNo")));
        routes.put("backend.example/api/TestResult", scoreboard::testResult);
        routes.put("service.example/api/myrobot/classdropdown", b -> content.govtJobClasses(ContentStore.str(b, "Class")));
        routes.put("jobs-backend.example/api/GovtJobMain/GovtJobHomePageMobile", b -> content.govtJobPath(
                ContentStore.str(b, "Class"), ContentStore.str(b, "courseType")));
        routes.put("backend.example/api/User/UserSignUp", users::signUp);
        routes.put("backend.example/api/User/SignUpDone", users::signUpDone);
        routes.put("backend.example/api/User/SignIn", users::signIn);
        routes.put("backend.example/api/User/ResendOTP", users::resendOtp);
        routes.put("backend.example/api/User/GetUserDetails", users::userDetails);
        routes.put("backend.example/api/User/UpdateUserDetails", users::updateUserDetails);
        routes.put("backend.example/api/User/LoggedOut", users::loggedOut);
        routes.put("backend.example/api/User/PayNow", users::payNow);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234". */
    public String start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return url();
    }

    /** The base URL to put into the system property "myrobot.server". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    // ------------------------------------------------------------------ test hooks

    /** The OTP issued last to this mobile number (sign-up or resend), or null. */
    public String lastOtp(String mobileNo) {
        return users.lastOtp(mobileNo);
    }

    /** The transaction ids this mobile number submitted through User/PayNow, oldest first. */
    public List<String> transactionIds(String mobileNo) {
        return users.transactionIds(mobileNo);
    }

    /** Marks a registered user paid, as the payment check of the real backend would. */
    public void markPaid(String mobileNo) {
        users.markPaid(mobileNo);
    }

    /** Every request received so far, as "METHOD host/path", oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ------------------------------------------------------------------ dispatch

    private MockResponse answer(RecordedRequest request) {
        String target = request.getPath();
        int query = target.indexOf('?');
        if (query >= 0) {
            target = target.substring(0, query);
        }
        target = decode(target.startsWith("/") ? target.substring(1) : target);
        requests.add(request.getMethod() + " " + target);
        try {
            if ("GET".equals(request.getMethod())) {
                return file(target);
            }
            Handler handler = routes.get(target);
            if (handler == null || !"POST".equals(request.getMethod())) {
                throw new Failure(404, "No such endpoint: " + request.getMethod() + " " + target);
            }
            JsonObject body;
            try {
                body = GSON.fromJson(request.getBody().readUtf8(), JsonObject.class);
            } catch (JsonParseException e) {
                throw new Failure(400, "The request body is not a JSON object");
            }
            JsonElement reply = handler.handle(body == null ? new JsonObject() : body);
            return json(200, reply);
        } catch (Failure f) {
            JsonObject error = new JsonObject();
            error.addProperty("status", false);
            error.addProperty("message", f.getMessage());
            return json(f.code, error);
        }
    }

    private MockResponse file(String target) {
        int slash = target.indexOf('/');
        String host = slash < 0 ? target : target.substring(0, slash);
        String path = slash < 0 ? "" : target.substring(slash + 1);
        // The exam-app host publishes the same catalogue files as the database host.
        if ("exam-app.example".equals(host)) {
            host = "database.example";
        }
        File file = new File(new File(filesDir, host), path);
        try {
            if (!file.isFile() || !file.getCanonicalPath().startsWith(filesDir.getPath() + File.separator)) {
                throw new Failure(404, "Not found: " + target);
            }
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", contentType(file.getName()))
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        } catch (IOException e) {
            throw new Failure(500, "Cannot read " + target + ": " + e.getMessage());
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    private static String decode(String path) {
        try {
            return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in alone until the process is stopped; prints its base URL. */
    public static void main(String[] args) throws Exception {
        final StandInServer standIn = args.length > 0 ? new StandInServer(new File(args[0])) : new StandInServer();
        System.out.println(standIn.start());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                standIn.stop();
            } catch (IOException ignored) {
                // the process is ending anyway
            }
        }));
        Thread.currentThread().join();
    }
}
