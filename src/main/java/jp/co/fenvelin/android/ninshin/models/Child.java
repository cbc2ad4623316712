package jp.co.fenvelin.android.ninshin.models;

import java.io.Serializable;

/**
 * One row of the child table in AppDatabase2. Dates are epoch milliseconds, 0 when not set. An id
 * of -1 marks a child that has not been saved yet; AppDatabase2.saveChild inserts it then.
 * Serializable so it can travel in fragment arguments.
 */
public class Child implements Serializable {

    private int id = -1;
    /**
     * 1 when yoteibi (the due date) was entered, 0 when gekkeibi (the last period) was, -1 when
     * neither.
     */
    private int yoteibiType = -1;
    private long yoteibi;
    private long gekkeibi;
    private String name = "";
    private long birthday;
    private int sex;
    /**
     * 1 while the week counting is stopped at stopGekkeibi, 0 while it runs.
     */
    private int stopGekkeibiType;
    private long stopGekkeibi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYoteibiType() {
        return yoteibiType;
    }

    public void setYoteibiType(int yoteibiType) {
        this.yoteibiType = yoteibiType;
    }

    public long getYoteibi() {
        return yoteibi;
    }

    public void setYoteibi(long yoteibi) {
        this.yoteibi = yoteibi;
    }

    public long getGekkeibi() {
        return gekkeibi;
    }

    public void setGekkeibi(long gekkeibi) {
        this.gekkeibi = gekkeibi;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStopGekkeibiType() {
        return stopGekkeibiType;
    }

    public void setStopGekkeibiType(int stopGekkeibiType) {
        this.stopGekkeibiType = stopGekkeibiType;
    }

    public long getStopGekkeibi() {
        return stopGekkeibi;
    }

    public void setStopGekkeibi(long stopGekkeibi) {
        this.stopGekkeibi = stopGekkeibi;
    }

    @Override
    public String toString() {
        return "Child{id=" + id + ", yoteibiType=" + yoteibiType + ", yoteibi=" + yoteibi
                + ", gekkeibi=" + gekkeibi + ", name=" + name + ", birthday=" + birthday
                + ", sex=" + sex + ", stopGekkeibiType=" + stopGekkeibiType
                + ", stopGekkeibi=" + stopGekkeibi + "}";
    }
}
