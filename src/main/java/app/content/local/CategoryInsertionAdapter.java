package app.content.local;

import name.sydalia.read.bean.XCategory;

public class CategoryInsertionAdapter extends a.a.a.b.c_2 {
    public final CategoryDaoImpl categoryDao;

    public CategoryInsertionAdapter(CategoryDaoImpl categoryDao, a.a.a.b.g_2 database) {
        super(database);
        this.categoryDao = categoryDao;
    }

    @Override
    public String c() {
        // INSERT OR REPLACE deletes any existing row whose key conflicts with this one, then
        // inserts it. nullif(?, 0) turns an id of 0 into NULL rather than storing 0.
        return "INSERT OR REPLACE INTO `category`(`id`,`name`,`userId`,`createdAt`,`updatedAt`,`objectId`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        XCategory value = (XCategory) item;
        // Bind positions 1 to 6 follow the column list in c(), so reorder both together.
        stmt.a(1, value.getId());
        if (value.getName() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getName());
        }
        if (value.getUserId() == null) {
            stmt.a(3);
        } else {
            stmt.a(3, value.getUserId());
        }
        stmt.a(4, categoryDao.converter.toMillis(value.getCreatedAt()));
        stmt.a(5, categoryDao.converter.toMillis(value.getUpdatedAt()));
        if (value.getObjectId() == null) {
            stmt.a(6);
        } else {
            stmt.a(6, value.getObjectId());
        }
    }
}
