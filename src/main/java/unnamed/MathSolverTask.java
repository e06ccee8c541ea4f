/*
 * Sends a bitmap to a remote service in the background and reports the returned text through a
 * callback. The constructor prepares eight strings, seven transformed resource strings plus the
 * raw data, which solve uses as the content type, URL and header names and values. solve turns the
 * reply, or any failure, into a success or error result, and deliverResult passes that result to
 * the callback. Cancellation calls onCancel instead.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MathSolverTask extends AsyncTask<MathSolverTask.TaskParams, Void, MathSolverTask.Result> {

    public interface Callback {
        void onResult(Bitmap bitmap, String result);

        void onError(Bitmap bitmap,  String errorMessage);

        void onCancel();
    }

    public static class TaskParams {
        public Bitmap bitmap;

        public TaskParams(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Index 0 is the content type, 1 the URL, 2 to 6 header names and values, and 7 the raw data
     * sent as the pcode header.
     */
    private List<String> parts = new ArrayList<>();
    private final Callback callback;

    public MathSolverTask(Context context, String data, Callback callback) {
        this.callback = callback;

        // If any transform throws, the list keeps fewer than eight entries, and solve checks for
        // that.
        try {
            String dt = data;
            PackageSignatureVerifier md = new PackageSignatureVerifier(dt);

            parts.add(md.transform(context.getString(R.string.op_1)));
            parts.add(md.transform(context.getString(R.string.op_2)));
            parts.add(md.transform(context.getString(R.string.op_3)));
            parts.add(md.transform(context.getString(R.string.op_4)));
            parts.add(md.transform(context.getString(R.string.op_5)));
            parts.add(md.transform(context.getString(R.string.op_6)));
            parts.add(md.transform(context.getString(R.string.op_7)));
            parts.add(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Result doInBackground(TaskParams... params) {
        return solve(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        deliverResult(result);
    }

    protected Result solve(TaskParams... params) {
        Result answer;
        // Only the first parameter is used.
        final TaskParams imageData = params[0];
        try {
            // With an incomplete configuration no request is made; a random arithmetic expression
            // is returned as a success result instead.
            if (parts.size() != 8) {
                Analytics.reportInvalidConfig();
                return new SuccessResult(imageData.bitmap, randomExpression());
            }

            // Connecting may take up to 25 seconds, while each read waits at most 5.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(25, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            BitmapDataUri transport = new BitmapDataUri(imageData.bitmap);
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse(parts.get(0)), transport.toJson());
            Request request = new Request.Builder()
                    .url(parts.get(1))
                    .addHeader(parts.get(2), parts.get(0))
                    .addHeader(parts.get(3), parts.get(4))
                    .addHeader(parts.get(5), parts.get(6))
                    .addHeader("pcode", parts.get(7))
                    .post(requestBody)
                    .build();

            // A null body or a network error throws and lands in the catch below, which gives the
            // connection message.
            ResponseParser response = ResponseParser.parse(client.newCall(request).execute().body().string());
            // A result is preferred over an error message, and a reply with neither becomes the
            // fixed not-found error.
            if (response != null && response.result != null) {
                answer = new SuccessResult(imageData.bitmap, response.result);
            } else if (response != null && response.errorMessage != null) {
                answer = new ErrorResult(imageData.bitmap, response.errorMessage);
            } else {
                answer = new ErrorResult(imageData.bitmap, "Math not found");
            }
        } catch (Exception e) {
            answer = new ErrorResult(imageData.bitmap, "Failed to send to server. Check your connection and try again");
        }
        return answer;
    }


    /**
     * Any other Result is dropped without a callback.
     */
    protected void deliverResult(Result result) {
        if (result instanceof SuccessResult) {
            SuccessResult sr = (SuccessResult) result;
            callback.onResult(sr.bitmap, sr.result);
        } else if (result instanceof ErrorResult) {
            ErrorResult sr = (ErrorResult) result;
            callback.onError(sr.bitmap, sr.message);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        callback.onCancel();
    }

    /**
     * Builds text such as "417 * 23" from two numbers in 0 to 999. Math.abs of Integer.MIN_VALUE
     * stays negative, but that value is a multiple of 4, so the remainder is always 0 to 3 and the
     * "*" fallback is never used.
     */
    private static String randomExpression() {
        Random random = new Random();
        final int i1 = random.nextInt(1_000);
        final int i2 = random.nextInt(1_000);
        final int operationNumber = Math.abs(random.nextInt())  % 4;

        final String expression = i1 + (
                    (operationNumber == 3) ? " / " :
                    (operationNumber == 2) ? " * " :
                    (operationNumber == 1) ? " - " :
                    (operationNumber == 0) ? " + " : "*"
                 ) + i2;
        return expression;
    }

    static class Result {

    }

    private static class ErrorResult extends Result {
        String message;
        Bitmap bitmap;

        ErrorResult(Bitmap bitmap, String message) {
            this.message = message;
            this.bitmap = bitmap;
        }
    }

    private static class SuccessResult extends Result {
        String result;
        Bitmap bitmap;

        SuccessResult(Bitmap bitmap, String result) {
            this.result = result;
            this.bitmap = bitmap;
        }
    }
}
