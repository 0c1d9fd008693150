/*
 * Persists a named grouping of local files as an ORMLite table row, holding the group's total
 * size, its child count and an integer type beside a database-generated key. Callers build rows
 * through the four-argument constructor, while the private no-argument constructor leaves every
 * field at its default for reflective construction.
 */
package com.baidu.video.bean;

import com.baidu.video.data.IData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class LocalFileGroupingBean extends BaseBean implements Serializable, IData {
    private static final long serialVersionUID = 454646201;

    /**
     * Assigned by the database on insert; the 0 default stands until the row has been created.
     */
    @DatabaseField(generatedId = true)
    private int _id = 0;
    /**
     * Unique column, so inserting a second row with an existing name fails in the database instead
     * of adding a duplicate.
     */
    @DatabaseField(unique = true)
    private String name = "";
    @DatabaseField
    private long fileSize = 0;//文件大小
    @DatabaseField
    private int count = 0;//文件夹包含的子文件数量
    @DatabaseField
    private int type;

    private LocalFileGroupingBean() {

    }

    /**
     * 文件夹包含的子文件数量
     */
    public int getCount() {
        return count;
    }

    /**
     * 文件大小
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * 文件文件名
     */
    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * 主键
     */
    public int get_id() {
        return _id;
    }

    /**
     * 设置文件夹包含的子文件数量
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 设置文件大小
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * 设置文件名
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 设置主键
     */
    public void set_id(int id) {
        this._id = id;
    }

    public LocalFileGroupingBean(String name, long fileSize, int count, int type) {
        super();
        this.name = name;
        this.fileSize = fileSize;
        this.count = count;
        this.type = type;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
