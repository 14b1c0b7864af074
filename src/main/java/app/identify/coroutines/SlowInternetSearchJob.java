package app.identify.coroutines;

import com.pribetix.develop.branetec.ui.scan.IdentifyViewModel;

import g.r.b.p;

@g.p.j.a.e_2(c = "com.pribetix.develop.branetec.ui.scan.IdentifyViewModel$onSlowInternet$1", f = "IdentifyViewModel.kt", l = {}, m = "invokeSuspend")
public final class SlowInternetSearchJob extends g.p.j.a.h_2 implements p {

  public final IdentifyViewModel $model;

  // Holds only the view model; each start builds a fresh instance through b().
  public SlowInternetSearchJob(IdentifyViewModel identifyViewModel, g.p.d_2<? super SlowInternetSearchJob> completion) {
    super(2, (g.p.d_2) completion);
    $model = identifyViewModel;
  }

  @Override
  public Object k(Object scope, Object completion) {
    return ((SlowInternetSearchJob) b(scope, (g.p.d_2<?>) completion)).p(g.m.a);
  }

  @Override
  public final g.p.d_2<g.m> b(Object obj, g.p.d_2<?> completion) {
    return (g.p.d_2<g.m>) (g.p.d_2) new SlowInternetSearchJob($model, (g.p.d_2) completion);
  }

  @Override
  public final Object p(Object obj) {
    d.i.a.a.h_2.p0(obj);
    // Set before the cancel request is queued, so the flag is already true when cancelling
    // happens.
    $model.isCancelled = true;
    // Cancel the pending identify work.
    c.c0.u.l workManager = (c.c0.u.l) $model.workManager;
    // The request runs on the executor held by workManager, so p() returns before the cancel
    // completes.
    c.c0.u.t.b_2 cancelRunnable = new c.c0.u.t.b_2(workManager, "stone_identify_worker", true);
    ((c.c0.u.t.s.b_2) workManager.g).a.execute(cancelRunnable);

    return g.m.a;
  }
}
