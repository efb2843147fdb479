/*
 * LiteOrm table entity that records a last-read timestamp string for each pair of disclosure id
 * and user id. save writes a record, picking insert, update, or delete-then-insert from a row
 * count; queryTime reads back the newest lastTime for a pair, or an empty string. Both go through
 * the shared OrmDatabase.INSTANCE.liteOrm instance, and save is synchronized on the class while
 * queryTime is not.
 */
package com.jr36.guquan.entity;

import com.jr36.guquan.db.OrmDatabase;
import com.jr36.guquan.utils.CommonUtil;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * 披露具体阅读的状态
 */
@Table(DisclosureReadStatus.TABLE_NAME)
public class DisclosureReadStatus {
    public static final String TABLE_NAME   = "DisclosureReadStatus";

    /**
     * Auto-increment key set by the database; it has no getter or setter, so save and queryTime
     * locate rows by disId and userId instead.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int     id;

    @NotNull
    private String  disId;

    @NotNull
    private String  userId;

    @NotNull
    private String  lastTime;  // 最后阅读披露信息的时间戳

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * A null argument is ignored and nothing is written.
     */
    public static synchronized void save(DisclosureReadStatus readStatus){
        if(readStatus != null){
            Class<? extends DisclosureReadStatus> c = readStatus.getClass();
            long count = OrmDatabase.INSTANCE.liteOrm.queryCount(QueryBuilder.create(c).limit(0, 3));
            if(count == 0) { // 不存在数据，直接insert
                OrmDatabase.INSTANCE.liteOrm.save(readStatus);
            } else {
                if(count == 1) { // 存在一条真数据，直接UpDate
                    int result =
                            OrmDatabase.INSTANCE.liteOrm.update(WhereBuilder.create(c).where(
                                    "disId=? AND userId=?", new String[] { readStatus.disId, readStatus.userId }),
                                    new ColumnsValue(new String[] { "lastTime" }, new String[] { readStatus.lastTime }), ConflictAlgorithm.Replace);
                    // update returns how many rows changed; if that is not exactly 1 (no matching
                    // row, or more than one), the pair's rows are deleted and the record is
                    // inserted fresh, so the pair still ends up holding the new lastTime.
                    if(result != 1) {
                        OrmDatabase.INSTANCE.liteOrm.delete(WhereBuilder.create(c).where("disId=? AND userId=?",
                                new String[] { readStatus.disId, readStatus.userId }));
                        OrmDatabase.INSTANCE.liteOrm.save(readStatus);
                    }
                } else { // 数据总数大于1，不符合条件，移除全部，再重新保存最新的一条
                    // The delete is limited to this disId and userId pair, so rows belonging to
                    // other pairs are kept.
                    OrmDatabase.INSTANCE.liteOrm.delete(WhereBuilder.create(c).where("disId=? AND userId=?",
                            new String[] { readStatus.disId, readStatus.userId }));
                    OrmDatabase.INSTANCE.liteOrm.save(readStatus);
                }
            }
        }
    }

    /**
     * Filters on the pair, sorts by lastTime descending and takes at most one row, so the first
     * element is the newest record.
     */
    public static String queryTime(String disId,String userId){
        QueryBuilder<DisclosureReadStatus> qb = QueryBuilder.create(DisclosureReadStatus.class);
        qb.where("disId=? AND userId=?", new String[]{disId, userId}).appendOrderDescBy("lastTime").limit(0, 1);
        List<DisclosureReadStatus> list = OrmDatabase.INSTANCE.liteOrm.query(qb);
        // When CommonUtil.isEmpty reports the list empty, "" is returned in place of a timestamp.
        return CommonUtil.isEmpty(list) ? "" : list.get(0).lastTime;
    }
}
