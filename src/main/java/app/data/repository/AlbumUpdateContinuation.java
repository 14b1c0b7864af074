package app.data.repository;

import app.data.model.BucketModel;

import g.m;
import g.r.b.p;

import g.r.c.j_2;

import java.util.Iterator;
import java.util.List;

@g.p.j.a.e_2(c = "com.pribetix.develop.branetec.data.repository.AlbumRepository$updateData$2", f = "AlbumRepository.kt", l = {}, m = "invokeSuspend")
public final class AlbumUpdateContinuation extends g.p.j.a.h_2 implements p {
    public final List<BucketModel> $result;
    public final List<BucketModel> $updates;

    public AlbumUpdateContinuation(List<BucketModel> updates, List<BucketModel> result, g.p.d_2<? super AlbumUpdateContinuation> completion) {
        super(2, (g.p.d_2) completion);
        $updates = updates;
        $result = result;
    }

    @Override
    public Object k(Object o, Object completion) {
        return ((AlbumUpdateContinuation) b(o, (g.p.d_2) completion)).p(m.a);
    }

    @Override
    public final Object p(Object obj) {
        d.i.a.a.h_2.p0(obj);
        List<BucketModel> $updates = this.$updates;
        List<BucketModel> $result = this.$result;
        // copy the selection state onto the bucket with the same name
        for (BucketModel bucketModel : $updates) {
            // A null result list turns every update into a no-op.
            if ($result != null) {
                Iterator iterator = $result.iterator();
                Object next;
                while (true) {
                    if (iterator.hasNext()) {
                        next = iterator.next();
                        // The search stops at the first equal name, so later buckets with a
                        // duplicate name keep their old selection.
                        if (j_2.a(((BucketModel) next).name, bucketModel.name)) {
                            break;
                        }
                    } else {
                        next = null;
                        break;
                    }
                }
                BucketModel matched = (BucketModel) next;
                // Updates whose name matches no bucket are ignored. The result list is changed in
                // place.
                if (matched != null) {
                    matched.selected = bucketModel.selected;
                }
            }
        }
        return m.a;
    }

    @Override
    public final g.p.d_2<m> b(Object obj, g.p.d_2<?> completion) {
        // Builds a fresh instance over the same two lists, so the lists are shared rather than
        // copied.
        return (g.p.d_2<m>) (g.p.d_2) new AlbumUpdateContinuation(this.$updates, this.$result, (g.p.d_2) completion);
    }
}
