package app.data.repository;

import app.data.model.StoneModel;

import com.pribetix.develop.branetec.R;

import g.m;
import g.r.b.p;

import java.util.Iterator;
import java.util.List;

@g.p.j.a.e_2(c = "com.pribetix.develop.branetec.data.repository.HistoryRepository$updateData$2", f = "HistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class HistoryUpdateContinuation extends g.p.j.a.h_2 implements p {
    public final List<StoneModel> $result;
    public final List<StoneModel> $updates;

    public HistoryUpdateContinuation(List<StoneModel> updates, List<StoneModel> result, g.p.d_2<? super HistoryUpdateContinuation> completion) {
        super(2, (g.p.d_2) completion);
        $updates = updates;
        $result = result;
    }

    @Override
    public final Object p(Object $result) {
        d.i.a.a.h_2.p0($result);
        List<StoneModel> $updates = this.$updates;
        List<StoneModel> target = this.$result;
        // copy the state onto the item with the same id, headers excluded
        for (StoneModel updateItem : $updates) {
            // A null target list makes every update a no-op.
            if (target != null) {
                Iterator iterator = target.iterator();
                StoneModel itemMatched = null;
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        StoneModel stone = (StoneModel) next;
                        boolean isMatch = false;
                        // The header check is on the update's viewType, not the stored item's. A
                        // header update never matches anything.
                        if (stone.id == updateItem.id) {
                            isMatch = updateItem.viewType != R.layout.item_header_history ? true : false;
                        }
                        if (isMatch) {
                            itemMatched = stone;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Items with no match are left unchanged.
                if (itemMatched != null) {
                    itemMatched.opened = updateItem.opened;
                    itemMatched.pinned = updateItem.pinned;
                    itemMatched.setLabel(updateItem.label);
                    itemMatched.viewType = updateItem.viewType;
                }
            }
        }
        // Returns the target list itself, possibly null, with the matched items changed in place.
        return target;
    }

    @Override
    public final g.p.d_2<m> b(Object value, g.p.d_2<?> completion) {
        return (g.p.d_2<m>) (g.p.d_2) new HistoryUpdateContinuation(this.$updates, this.$result, (g.p.d_2) completion);
    }

    @Override
    public Object k(Object value, Object completion) {
        return ((HistoryUpdateContinuation) b(value, (g.p.d_2) completion)).p(m.a);
    }
}
