package app.content.local;

import name.sydalia.read.bean.XContent;

public class ContentDeletionAdapter extends a.a.a.b.b_2 {
    public ContentDeletionAdapter(ContentDaoImpl contentDao, a.a.a.b.g_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM `content` WHERE `id` = ?";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        // Only the id is bound, so the row is removed by key alone and the item's other fields are
        // ignored.
        stmt.a(1, ((XContent) item).getId());
    }
}
