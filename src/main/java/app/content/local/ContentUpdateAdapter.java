package app.content.local;

import name.sydalia.read.bean.XContent;

public class ContentUpdateAdapter extends a.a.a.b.b_2 {
    public final ContentDaoImpl contentDao;

    public ContentUpdateAdapter(ContentDaoImpl contentDao, a.a.a.b.g_2 database) {
        super(database);
        this.contentDao = contentDao;
    }

    @Override
    public String c() {
        // The WHERE clause matches the item's own id. OR REPLACE removes any other row a
        // constraint conflict would hit, instead of failing.
        return "UPDATE OR REPLACE `content` SET `id` = ?,`objectId` = ?,`createdAt` = ?,`updatedAt` = ?,`isConsume` = ?,`categoryId` = ?,`name` = ?,`site` = ?,`read` = ?,`userId` = ? WHERE `id` = ?";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        XContent value = (XContent) item;
        stmt.a(1, value.getId());
        if (value.getObjectId() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getObjectId());
        }
        stmt.a(3, contentDao.converter.toMillis(value.getCreatedAt()));
        stmt.a(4, contentDao.converter.toMillis(value.getUpdatedAt()));
        // Same 1/0 encoding as the insert adapter, so rows read back identically either way.
        stmt.a(5, (long) (value.isConsume() ? 1 : 0));
        stmt.a(6, value.getCategoryId());
        if (value.getName() == null) {
            stmt.a(7);
        } else {
            stmt.a(7, value.getName());
        }
        if (value.getSite() == null) {
            stmt.a(8);
        } else {
            stmt.a(8, value.getSite());
        }
        stmt.a(9, value.getRead());
        if (value.getUserId() == null) {
            stmt.a(10);
        } else {
            stmt.a(10, value.getUserId());
        }
        // Position 11 feeds the WHERE clause and gets the same value as position 1, so an update
        // never changes a row's id.
        stmt.a(11, value.getId());
    }
}
