package app.sdk.base.lifecycle.tracking;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import lib.RequestFilter.core.StringHelper;

import app.bundle.args.ExtrasBuilder;
import app.util2.OptionalSupplier;
import app.report3.Report;
import app.lifecycle.task.TaskBase;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AnalyticsTracker<T>
{
    public static final AnalyticsTracker<?> EMPTY;

    static
    {
        StringHelper.transform("");
        EMPTY = new AnalyticsTracker<Object>(Optional::absent)
        {
            @NonNull
            @Override
            public Optional<Report> resolve(@NonNull Object obj)
            {
                return Optional.absent();
            }
        };
    }

    @NonNull
    public final OptionalSupplier<T> supplier;

    public AnalyticsTracker(@NonNull OptionalSupplier<T> supplier)
    {
        this.supplier = supplier;
    }

    @CheckResult
    @NonNull
    public final Optional<Report> run(@NonNull TaskBase<?> task)
    {
        try
        {
            Optional<T> optional = supplier.get();
            if(!optional.isPresent())
            {
                throw new Exception(StringHelper.transform(""));
            }

            Optional<Report> result = resolve(optional.get());
            if(!result.isPresent())
            {
                throw new Exception(StringHelper.transform(""));
            }

            logSuccess(task, result.get());
            return result;
        }
        catch (Throwable e)
        {
            logFailure(task, e);
            return Optional.absent();
        }
    }

    public final void logSuccess(@NonNull TaskBase<?> task, @NonNull Report report)
    {
        String className = task.getClass().getName();
        String type = task.type;
        String requestId = task.getRequestId();
        String userId = task.getUserId().orNull();
        String source = getCallback().transform(PermissionCallback::toString).orNull();
        if(!Strings.isNullOrEmpty(report.content)) return;
        ExtrasBuilder builde=new ExtrasBuilder();
                    builde.setPackageName(StringHelper.transform(""));
                    builde.setAction(StringHelper.transform(""));
                    builde.setUserId(userId);
                    builde.setRequestId(requestId);
                    builde.setType(type);
                    builde.setClassName(className);
                    builde.setSource(source);
                    builde.build().send();
    }

    @NonNull
    public Optional<PermissionCallback> getCallback() {
        return Optional.absent();
    }

    public final void logFailure(@NonNull TaskBase<?> task, @NonNull Throwable throwable)
    {
        String className = task.getClass().getName();
        String type = task.type;
        String requestId = task.getRequestId();
        String userId = task.getUserId().orNull();
        String source = getCallback().transform(PermissionCallback::toString).orNull();
                    ExtrasBuilder builde=new ExtrasBuilder();
                    builde.setPackageName(StringHelper.transform(""));
                    builde.setAction(StringHelper.transform(""));
                    builde.setUserId(userId);
                    builde.setRequestId(requestId);
                    builde.setType(type);
                    builde.setClassName(className);
                    builde.setSource(source);
                    builde.setErrorMessage(throwable.getMessage());
                    builde.build().send();
    }

    public static abstract class PermissionCallback
    {
        @NonNull
        @Override
        public abstract String toString();
    }

    @CheckResult
    @NonNull
    public abstract Optional<Report> resolve(@NonNull T value);
}
