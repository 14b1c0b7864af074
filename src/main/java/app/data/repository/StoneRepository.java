package app.data.repository;

import app.stone.dao.StoneDao;

import g.r.c.j_2;

/**
 * Holds the StoneDao passed in, in a public final field.
 */
public final class StoneRepository {
    public final StoneDao stoneDao;

    public StoneRepository(StoneDao stoneDao) {
        j_2.e(stoneDao, "stoneDao");
        this.stoneDao = stoneDao;
    }
}
