/*
 * Runs several unrelated roles through one class, chosen by the kind code and held in two untyped
 * slots, entries and extra. Kind 2 collects Base64 output that toString reads out once. Kind 6 is
 * a function registry keyed by alias code, with a fallback function that evaluate uses. Kind 4
 * releases a pending response and then forwards async results to a wrapped listener, and the
 * default error path records a failed status in a tracker. Every cast relies on the slots holding
 * what the matching constructor stored, so callers must pair constructors and methods by kind.
 */
package callbacks;

import core.AdLogger;
import core.AsyncListener;
import core.PendingResponse;
import core.RequestStatus;
import core.RequestTracker;
import core.ResponseResult;
import core.Scope;

import android.util.Base64OutputStream;

import common.AbsFunction;
import common.Alias;
import common.AverageFunction;
import common.CountFunction;
import common.DefaultFunction;
import common.Expression;
import common.Function;
import common.FunctionCall;
import common.MaxFunction;
import common.MinFunction;
import common.RoundFunction;
import common.SumFunction;
import common.Validator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class HashManager implements Registry, AsyncListener {
    public final int kind;
    public Object entries;
    public Object extra;

    public HashManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                // The encoding stream in extra writes into this buffer, which toString reads; 4096
                // is only the starting capacity.
                entries = new ByteArrayOutputStream(4096);
                extra = new Base64OutputStream((ByteArrayOutputStream) entries, 10);
            return;
            case 6:
                entries = new HashMap<String, Function>();
                extra =    new DefaultFunction();
                // If two functions share an alias code, the one registered later replaces the
                // earlier one.
                register(new MaxFunction());
                register(new MinFunction());
                register(new SumFunction());
                register(new CountFunction());
                register(new AverageFunction());
                register(new AbsFunction());
                register(new RoundFunction());
            return;
            case 7:
                entries = new ArrayList<>();
                extra = new ArrayList<>();
            return;
            default:
                // Leaves extra null, and getEntries treats null as meaning no snapshot has been
                // built yet.
                entries = new HashMap<>();
        }
    }

    /**
     * Under the instance lock, builds one unmodifiable copy of entries on the first call and
     * caches it in extra, so later changes to entries do not show up in the result.
     */
    public Map getEntries() {
        synchronized (this) {
            if (((Map) extra) == null) {
                extra = Collections.unmodifiableMap(new HashMap((Map) entries));
            }
            return (Map) extra;
        }
    }

    /**
     * Keys are the decimal text of each alias code, so code 3 is stored under "3", and evaluate
     * must receive call names in that form.
     */
    public void register(Function function) {
        ArrayList<Alias> aliases = (ArrayList<Alias>) function.aliases;
        // Map each alias code to the function
        for (Alias alias : aliases) {
            ((Map) entries).put(Integer.valueOf(alias.code).toString(), function);
        }
    }

    /**
     * Expressions that are not function calls come back unchanged. An unregistered name goes to
     * the fallback in extra, which gets the name along with the scope and arguments.
     */
    public Expression evaluate(Scope context, Expression functionCall) {
            Validator.check(context);
            if (functionCall instanceof FunctionCall) {
                FunctionCall call = (FunctionCall) functionCall;
                ArrayList arguments = call.args;
                String functionName = call.name;
                Map functionMap = (Map) entries;
                Function function;
                if (functionMap.containsKey(functionName)) {
                    function = (Function) functionMap.get(functionName);
                } else {
                    function = (DefaultFunction) extra;
                }

                return function.apply(functionName, context, arguments);
            }
            return functionCall;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                // Closing the Base64 stream first flushes its final encoded bytes into the buffer,
                // so this step must come before the buffer is read.
                try {
                    ((Base64OutputStream) extra).close();
                } catch (IOException e) {
                    AdLogger.error("HashManager: Unable to convert to Base64.", e);
                }
                try {
                    ((ByteArrayOutputStream) entries).close();
                    return ((ByteArrayOutputStream) entries).toString();
                } catch (IOException e) {
                    AdLogger.error("HashManager: Unable to convert to Base64.", e);
                } finally {
                    // Both slots are cleared whatever the outcome, so the encoded text can be
                    // produced only once per instance.
                    entries = null;
                    extra = null;
                }
        // Reached when closing the buffer throws; the error is logged and empty text is returned.
        return "";
            default:
                return super.toString();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Only kind 4 reacts to success, and it releases the pending response before it notifies
        // the wrapped listener.
        switch (kind) {
            case 4:
                ResponseResult result = (ResponseResult) obj;
                PendingResponse.release((PendingResponse) extra);
                ((AsyncListener) this.entries).onSuccess(result);
            return;
            default:
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (kind) {
            case 4:
                PendingResponse.release((PendingResponse) this.extra);
                ((AsyncListener) this.entries).onError(th);
            return;
            // Expects the tracker in entries and the status in extra, as the three-argument
            // constructor stores them, and marks the status failed before recording it.
            default:
                RequestTracker tracker = (RequestTracker) this.entries;
                RequestStatus status = (RequestStatus) this.extra;
                status.setSuccessful(false);
                tracker.record(status);
        }
    }

    public HashManager(PendingResponse flowable, AsyncListener subscriber) {
        this.kind = 4;
        this.extra = flowable;
        this.entries = subscriber;
    }

    /**
     * Skips the per-kind setup done in the int constructor, so both slots hold exactly the objects
     * given.
     */
    public HashManager(Object obj1, Object obj2, int kind) {
        this.kind = kind;
        this.entries = obj1;
        this.extra = obj2;
    }
}
