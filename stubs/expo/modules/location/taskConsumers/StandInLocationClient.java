// Stands in for the device's Google Play services location service, which is not on this machine:
// a FusedLocationProviderClient whose requestLocationUpdates(LocationRequest, PendingIntent) records the
// request and succeeds, or fails with `failure` while that is set. Other methods are not called.
package expo.modules.location.taskConsumers;

import android.app.PendingIntent;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class StandInLocationClient {
    public final List<LocationRequest> requests = new ArrayList<>();
    public Exception failure;
    public final FusedLocationProviderClient client = (FusedLocationProviderClient) Proxy.newProxyInstance(
            FusedLocationProviderClient.class.getClassLoader(),
            new Class<?>[] {FusedLocationProviderClient.class},
            (proxy, method, args) -> handle(method, args));

    private Object handle(Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (!method.getName().equals("requestLocationUpdates") || !(args[1] instanceof PendingIntent)) {
            throw new UnsupportedOperationException(method.getName());
        }
        requests.add((LocationRequest) args[0]);
        return failure == null ? Tasks.forResult(null) : Tasks.forException(failure);
    }
}
