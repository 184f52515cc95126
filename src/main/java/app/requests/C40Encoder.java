package app.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C40Encoder implements RequestTrackerListener {

    public C40Encoder(int mode) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) ((c - '0') + 4));
            return 1;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) ((c - 'A') + 14));
            return 1;
        } else if (c < '\u0020') {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        } else if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - '!'));
            return 2;
        } else if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) ((c - ':') + 15));
            return 2;
        } else if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) ((c - '[') + 22));
            return 2;
        } else if (c >= '`' && c <= '\u007f') {
            sb.append('\u0002');
            sb.append((char) (c - '`'));
            return 2;
        } else {
            sb.append("\u0001\u001e");
            int len = 2;
            len += encodeChar((char) (c - 128), sb);
            return len;
        }

    }

    public static final List getJsonStringList(JSONObject jsonObject, String key) throws JSONException {
        JSONArray jsonArray = jsonObject.optJSONArray(key);
        if (jsonArray != null) {
            int length = jsonArray.length();
            List resultArray = new ArrayList(length);

            for (int i = 0; i < length; ++i) {
                resultArray.add(jsonArray.getString(i));
            }

            return Collections.unmodifiableList(resultArray);
        } else {
            return null;
        }
    }

    public int getEncodingMode() {
        return 1;
    }

    public ExecutorService newBoundedExecutor(final int poolSize, final ThreadFactory factory, final int maximumQueuedEvents) {
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(maximumQueuedEvents), factory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }


}
