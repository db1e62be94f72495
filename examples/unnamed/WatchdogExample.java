package unnamed;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the watchdog module as its host does and carries out the calls of the file named by
 * -Dcalls, one a line:
 *   call NAME [JSON args]    get PROPERTY    observe EVENT    unobserve EVENT    destroy
 *   wait MS    work (run due scheduled jobs)    grant PERMISSION    revoke PERMISSION    kill    reboot
 * It prints each result as JSON, or the error the caller gets, and each event sent to JS.
 * Run: mvn -q test -Dtest=WatchdogExample -Dcalls=examples/watchdog.calls
 */
@RunWith(RobolectricTestRunner.class)
public class WatchdogExample {

    @Test
    public void run() throws Exception {
        WatchdogHost host = new WatchdogHost();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/watchdog.calls")))) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            int sent = host.events.size();
            try {
                Object result = switch (words[0]) {
                    case "call" -> host.call(words[1], words.length > 2 ? toJava(new JSONArray(words[2])).toArray() : new Object[0]);
                    case "get" -> host.get(words[1]);
                    case "observe" -> { host.observe(words[1]); yield null; }
                    case "unobserve" -> { host.unobserve(words[1]); yield null; }
                    case "destroy" -> { host.destroy(); yield null; }
                    case "wait" -> { host.advance(Long.parseLong(words[1])); yield null; }
                    case "work" -> host.runDueWork() + " job(s) ran";
                    case "grant" -> { host.grant(words[1]); yield null; }
                    case "revoke" -> { host.revoke(words[1]); yield null; }
                    case "kill" -> { host.endProcess(); yield null; }
                    case "reboot" -> { host.reboot(); yield null; }
                    default -> throw new IllegalArgumentException("Unknown step: " + words[0]);
                };
                System.out.println("= " + (result instanceof String ? JSONObject.quote((String) result) : String.valueOf(JSONObject.wrap(result))));
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            for (String event : host.events.subList(sent, host.events.size())) {
                System.out.println("event " + event);
            }
        }
    }

    /** JS values as the bridge hands them over: numbers are Doubles, objects Maps, arrays Lists. */
    private static List<Object> toJava(JSONArray array) {
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            values.add(toJava(array.opt(i)));
        }
        return values;
    }

    private static Object toJava(Object value) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof JSONArray) {
            return toJava((JSONArray) value);
        }
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) value).opt(key)));
            }
            return map;
        }
        return value;
    }
}
