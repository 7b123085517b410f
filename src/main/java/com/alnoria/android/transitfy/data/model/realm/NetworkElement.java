package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: one data file imported for a city, such as "bus" or "tramSchemas", with the
 * version that was loaded and the file it came from.
 */
public class NetworkElement extends RealmObject {
    @PrimaryKey
    private String id;
    private String element;
    private int totalCount;
    private String sourceFile;

    public void setElement(String element) {
        this.element = element;
    }

    public void setSourceFile(String sourceFile) {
        this.sourceFile = sourceFile;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String a() {
        return element;
    }

    public int b() {
        return totalCount;
    }

    public String c() {
        return sourceFile;
    }
}
