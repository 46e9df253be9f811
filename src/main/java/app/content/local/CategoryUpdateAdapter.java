package app.content.local;

import name.sydalia.read.bean.XCategory;

public class CategoryUpdateAdapter extends a.a.a.b.b_2 {
    public final CategoryDaoImpl categoryDao;

    public CategoryUpdateAdapter(CategoryDaoImpl categoryDao, a.a.a.b.g_2 database) {
        super(database);
        this.categoryDao = categoryDao;
    }

    @Override
    public String c() {
        // The WHERE clause matches on the item's own id. OR REPLACE removes any other row that a
        // constraint conflict would hit, instead of failing.
        return "UPDATE OR REPLACE `category` SET `id` = ?,`name` = ?,`userId` = ?,`createdAt` = ?,`updatedAt` = ?,`objectId` = ? WHERE `id` = ?";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        XCategory value = (XCategory) item;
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
        // Position 7 feeds the WHERE clause and gets the same value as position 1, so an update
        // never moves a row to a different id.
        stmt.a(7, value.getId());
    }
}
