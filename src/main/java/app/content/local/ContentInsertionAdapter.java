package app.content.local;

import name.sydalia.read.bean.XContent;

public class ContentInsertionAdapter extends a.a.a.b.c_2 {
    public final ContentDaoImpl contentDao;

    public ContentInsertionAdapter(ContentDaoImpl contentDao, a.a.a.b.g_2 database) {
        super(database);
        this.contentDao = contentDao;
    }

    @Override
    public String c() {
        // INSERT OR REPLACE replaces any row whose key conflicts with this one. nullif(?, 0) sends
        // an id of 0 as NULL rather than 0.
        return "INSERT OR REPLACE INTO `content`(`id`,`objectId`,`createdAt`,`updatedAt`,`isConsume`,`categoryId`,`name`,`site`,`read`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(a.a.a.a.f_2 stmt, Object item) {
        XContent value = (XContent) item;
        // Bind positions 1 to 10 follow the column list in c(), so reorder both together.
        stmt.a(1, value.getId());
        if (value.getObjectId() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getObjectId());
        }
        stmt.a(3, contentDao.converter.toMillis(value.getCreatedAt()));
        stmt.a(4, contentDao.converter.toMillis(value.getUpdatedAt()));
        // Stored as 1 or 0. The readers in ContentDaoImpl treat any nonzero value as true.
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
    }
}
