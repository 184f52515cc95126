package app.requests;

import e7.k3_2;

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

import t6.gy1;

public class C40Encoder implements RequestTrackerListener, gy1, ob.b_2 {

    public C40Encoder(int mode) {
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void a(l2.d_2 context) {
        StringBuilder buffer = new StringBuilder();
        while (context.e()) {
            char c2 = context.b();
            context.a++;

            int lastCharSize = encodeChar(c2, buffer);

            int unwrittenCount = (buffer.length() / 3) * 2;

            int curCodewordCount = context.a() + unwrittenCount;
            context.g(curCodewordCount);
            int remaining = ((ob.d_2) context.i).b - curCodewordCount;
            if (!context.e()) {

                StringBuilder removed = new StringBuilder();
                if ((buffer.length() % 3) == 2 && (remaining < 2 || remaining > 2)) {
                    lastCharSize = rollbackAndEncode(context, buffer, removed, lastCharSize);
                }
                while ((buffer.length() % 3) == 1 && ((lastCharSize <= 3 && remaining != 1) || lastCharSize > 3)) {
                    lastCharSize = rollbackAndEncode(context, buffer, removed, lastCharSize);
                }
                break;
            }

            int count = buffer.length();
            if (count % 3 == 0) {
                if (k3_2.h((String) context.b, context.a, getEncodingMode()) != getEncodingMode()) {
                    context.c = 0;
                    break;
                }
            }
        }

        finishEncoding(context, buffer);
    }

    public int rollbackAndEncode(l2.d_2 context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int count = buffer.length();
        buffer.delete(count - lastCharSize, count);
        context.a--;

        int newCharSize = encodeChar(context.b(), removed);
        context.i = null;

        return newCharSize;
    }

    public void finishEncoding(l2.d_2 context, StringBuilder buffer) {
        int unwrittenCount = (buffer.length() / 3) * 2;
        int rest = buffer.length() % 3;

        int curCodewordCount = context.a() + unwrittenCount;
        context.g(curCodewordCount);
        int remaining = ((ob.d_2) context.i).b - curCodewordCount;

        if (rest == 2) {
            buffer.append('\u0000');
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (context.e()) {
                context.h((char) 254);
            }
        } else if (remaining == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }

            if (context.e()) {
                context.h((char) 254);
            }
            context.a--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                writeTriplet(context, buffer);
            }
            if (remaining > 0 || context.e()) {
                context.h((char) 254);
            }

        } else {
            throw new IllegalStateException("Unexpected case. Please report!");
        }
        context.c = 0;
    }

    public static void writeTriplet(l2.d_2 context, StringBuilder buffer) {
        int tempVal = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        char c1 = (char) (tempVal / 256);
        char c2 = (char) (tempVal % 256);
        StringBuilder sb = new StringBuilder(2);
        sb.append(c1);
        sb.append(c2);
        String s = new String(sb);
        ((StringBuilder) context.h).append(s);
        buffer.delete(0, 3);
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
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        executor.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(executor);
    }


}
