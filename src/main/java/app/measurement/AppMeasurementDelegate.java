/*
 * Adapter that meets the zziq interface by forwarding each call unchanged to one wrapped zzee.
 * Each method passes its arguments straight through and returns the service's result. The delegate
 * adds no checks, defaults or state of its own, so null handling and threading are whatever zzee
 * does. The interface and service method names do not line up one to one: for example, zzg
 * forwards to zzh, zzu to zzB and zzx to zzO. Changing either side therefore means re-checking
 * this mapping by hand.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzhk;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zziq;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements zziq {

    public AppMeasurementDelegate(zzee zzee) {
        this.measurementService = zzee;
    }

    /**
     * Set once in the constructor. Every method below dereferences it, so a null service makes
     * each call throw NullPointerException.
     */
    public final zzee measurementService;

    @Override
    public final int zza(String string) {
        return this.measurementService.zza(string);
    }

    @Override
    public final long zzb() {
        return this.measurementService.zzb();
    }

    /**
     * Nullable results are returned as they come from the service, with no default substituted.
     */
    @Nullable
    @Override
    public final Object zzg(int i) {
        return this.measurementService.zzh(i);
    }

    @Nullable
    @Override
    public final String zzh() {
        return this.measurementService.zzl();
    }

    @Nullable
    @Override
    public final String zzi() {
        return this.measurementService.zzm();
    }

    @Nullable
    @Override
    public final String zzj() {
        return this.measurementService.zzn();
    }

    @Nullable
    @Override
    public final String zzk() {
        return this.measurementService.zzo();
    }

    @Override
    public final List zzm(@Nullable String string, @Nullable String string2) {
        return this.measurementService.zzp(string, string2);
    }

    @Override
    public final Map zzo(@Nullable String string, @Nullable String string2, boolean bl) {
        return this.measurementService.zzq(string, string2, bl);
    }

    @Override
    public final void zzp(String string) {
        this.measurementService.zzu(string);
    }

    @Override
    public final void zzq(String string, @Nullable String string2, @Nullable Bundle bundle) {
        this.measurementService.zzv(string, string2, bundle);
    }

    @Override
    public final void zzr(String string) {
        this.measurementService.zzw(string);
    }

    @Override
    public final void zzs(String string, String string2, Bundle bundle) {
        this.measurementService.zzy(string, string2, bundle);
    }

    @Override
    public final void zzt(String string, String string2, Bundle bundle, long l) {
        this.measurementService.zzz(string, string2, bundle, l);
    }

    @Override
    public final void zzu(zzhl zzhl) {
        this.measurementService.zzB(zzhl);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.measurementService.zzD(bundle);
    }

    @Override
    public final void zzw(zzhk zzhk) {
        this.measurementService.zzJ(zzhk);
    }

    @Override
    public final void zzx(zzhl zzhl) {
        this.measurementService.zzO(zzhl);
    }
}
