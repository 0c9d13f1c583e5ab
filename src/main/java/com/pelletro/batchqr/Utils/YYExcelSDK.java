/*
 * Turns a spreadsheet into plain rows of text with Apache POI. WorkbookFactory picks the .xls or
 * .xlsx reader from the file itself, and only the first sheet is read.
 */
package com.pelletro.batchqr.Utils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class YYExcelSDK {
    /**
     * Reads the first sheet of an .xls or .xlsx file: one list of cell texts per row.
     */
    public static List<List> readExcel(String path) {
        List<List> rows = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        // Opens the file read-only with no password, so the spreadsheet on disk is never changed.
        try (Workbook workbook = WorkbookFactory.create(new File(path), null, true)) {
            for (Row row : workbook.getSheetAt(0)) {
                List<String> cells = new ArrayList<>();
                // Row iteration skips cells that were never created, so a gap in a row shifts the
                // later cells left.
                for (Cell cell : row) {
                    // DataFormatter gives each cell's text as the sheet would display it, numbers
                    // included.
                    cells.add(formatter.formatCellValue(cell));
                }
                rows.add(cells);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }
}
