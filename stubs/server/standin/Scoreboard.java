/*
 * Part of the stand-in backend (see StandInServer): TestResult, which scores an attempt from the
 * counts posted and ranks it among the attempts of the same test received so far (in memory).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Scoreboard {

    /** Scores (correct answers) of every attempt, per test (chapter / material / level). */
    private final Map<String, List<Integer>> attempts = new HashMap<>();

    private static int count(JsonObject body, String key, int min) {
        String value = ContentStore.str(body, key);
        try {
            int n = Integer.parseInt(value == null ? "" : value.trim());
            if (n >= min) {
                return n;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        throw new StandInServer.Failure(400, key + " must be a whole number of at least " + min + ", not " + value);
    }

    /** "H:MM:SS" (as TestFragment posts it) in seconds. */
    private static int seconds(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        if (parts.length == 3) {
            try {
                return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                // reported below
            }
        }
        throw new StandInServer.Failure(400, "timeTaken must be hh:mm:ss, not " + time);
    }

    private static JsonObject field(String value, String title, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("title", title);
        if (description != null) {
            o.addProperty("description", description);
        }
        return o;
    }

    /** TestResult: TestResultResponseModel. */
    synchronized JsonObject testResult(JsonObject body) {
        int total = count(body, "totalQuestion", 1);
        int correct = count(body, "totalCorrect", 0);
        int incorrect = count(body, "totalIncorrect", 0);
        int notAttempted = count(body, "notAttempted", 0);
        int time = seconds(ContentStore.str(body, "timeTaken"));

        String test = ContentStore.str(body, "chapterId") + "/" + ContentStore.str(body, "typeOfMaterialId")
                + "/" + ContentStore.str(body, "chapterLevelId");
        List<Integer> scores = attempts.get(test);
        if (scores == null) {
            scores = new ArrayList<>();
            attempts.put(test, scores);
        }
        scores.add(correct);
        int better = 0;
        int notBetter = 0;
        for (int s : scores) {
            if (s > correct) better++;
            else notBetter++;
        }

        JsonObject score = new JsonObject();
        score.addProperty("scoreValue", String.valueOf(correct));
        score.addProperty("totalCorrect", String.valueOf(correct));
        score.addProperty("totalIncorrect", String.valueOf(incorrect));
        score.addProperty("notAttempted", String.valueOf(notAttempted));

        double percentage = 100.0 * correct / total;
        JsonObject reply = new JsonObject();
        reply.add("score", score);
        reply.add("rank", field(String.valueOf(better + 1), "Rank among " + scores.size() + " attempts", null));
        reply.add("percentage", field(String.format(Locale.ROOT, "%.2f", percentage), "Percentage",
                correct + " of " + total + " answers correct"));
        reply.add("percentile", field(String.valueOf(Math.round(100.0 * notBetter / scores.size())), "Percentile",
                "Scored at least as well as " + notBetter + " of " + scores.size() + " attempts"));
        reply.add("timeTaken", field(String.format(Locale.ROOT, "%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60),
                "Time taken", "About " + Math.round((double) time / total) + " seconds per question"));
        return reply;
    }
}
