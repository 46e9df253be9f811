package app.content.local;

import name.sydalia.read.bean.XCategory;

public class CategoryDeletionAdapter extends a.a.a.b.b_2 {
    public CategoryDeletionAdapter(CategoryDaoImpl categoryDao, a.a.a.b.g_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM `category` WHERE `id` = ?";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        // Only the id is bound, so the row is found by key alone and the item's other fields are
        // ignored.
        stmt.a(1, ((XCategory) item).getId());
    }
}
