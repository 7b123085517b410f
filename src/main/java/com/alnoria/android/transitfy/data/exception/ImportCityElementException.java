/*
 * Checked exception that wraps the cause of a failed file import together with the ImportEntry
 * being imported, so handlers know which file failed.
 */
package com.alnoria.android.transitfy.data.exception;

import com.alnoria.android.transitfy.data.cityimport.ImportEntry;

public class ImportCityElementException extends Exception {
    private ImportEntry entry;

    public ImportCityElementException(ImportEntry entry, Throwable cause) {
        super(cause);
        this.entry = entry;
    }

    public ImportEntry getEntry() {
        return entry;
    }
}
