/*
 * Holds a required StoneDao; the constructor throws on a null argument and names the stoneDao
 * parameter.
 */
package app.data.repository;

import app.stone.dao.StoneDao;

import kotlin.jvm.internal.Intrinsics;

public final class StoneRepository {
    public final StoneDao stoneDao;

    public StoneRepository(StoneDao stoneDao) {
        Intrinsics.checkNotNullParameter(stoneDao, "stoneDao");
        this.stoneDao = stoneDao;
    }
}
