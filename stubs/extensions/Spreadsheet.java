// Stand-in for the Write screen's spreadsheet extension (a Google Sheets server, which can't be had
// here): each added row is appended as one CSV record to a file of the app's files folder.
package extensions;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Spreadsheet extends AndroidNonvisibleComponent {
    private String fileName = "Spreadsheet.csv";

    public Spreadsheet(ComponentContainer container) {
        super(container.$form());
    }

    public void FileName(String fileName) {
        this.fileName = fileName;
    }

    /** Dispatches RowCreated with the new row's number, counted from 1. */
    public void AddRow(List<?> cells) {
        File file = new File(form.getFilesDir(), fileName);
        int rows;
        try {
            try (FileWriter out = new FileWriter(file, StandardCharsets.UTF_8, true)) {
                CSVFormat.DEFAULT.printRecord(out, cells.toArray());
            }
            try (CSVParser parser = CSVParser.parse(file, StandardCharsets.UTF_8, CSVFormat.DEFAULT)) {
                rows = parser.getRecords().size();
            }
        } catch (IOException e) {
            form.sendError(e.getMessage());
            return;
        }
        RowCreated(rows);
    }

    public void RowCreated(int row) {
        EventDispatcher.dispatchEvent(this, "RowCreated", row);
    }
}
