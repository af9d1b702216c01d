/*
 * Runs one of two background jobs, chosen by the constructor and recorded in kind, and passes the
 * result to onPostExecute on the UI thread. With an AdLoader it waits briefly for the loader's
 * future, builds a query string from the request info, may rewrite it through adData, and loads
 * baseUrl plus that query into the loader's WebView. With a LoanActivity it turns element 0 of a
 * LoanCalculationInput array into styled TableRows for a yearly table and a monthly table in
 * twelve-month blocks. It then adds those rows to the activity and re-enables its controls.
 */
package app.report;

import a4.aa;
import a4.ba;
import a4.cr;
import a4.q70;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TableRow;
import android.widget.TextView;

import app.report2.LoanReportTitles;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import app.loan.format.CurrencyFormatter;

import app.loan.model.LoanCalculationInput;
import app.loan.model.YearRow;
import app.loan.model.MonthRow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ReportBuildTask extends AsyncTask {
    /**
     * Either an AdLoader (kind 0) or a LoanActivity (kind 1); both methods cast it according to
     * kind, so it must always match the constructor that set kind.
     */
    public Object target;
    /**
     * 0 selects the ad URL path and any other value selects the loan report path, in both
     * doInBackground and onPostExecute.
     */
    public final int kind;

    /**
     * The cast runs at construction, so a Context that is not a LoanActivity throws
     * ClassCastException here rather than later.
     */
    public ReportBuildTask(Context context) {
        super();
        this.kind = 1;
        this.target = (LoanActivity) context;
    }

    public ReportBuildTask(AdLoader context) {
        super();
        this.kind = 0;
        this.target = context;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        switch (this.kind) {
            case 0: {
                // Waits at most 1000 ms for the loader's future. On interruption, failure or
                // timeout the exception is only logged, adData keeps whatever it held before, and
                // the URL is still built below.
                try {
                    ((AdLoader) this.target).adData = (aa) ((AdLoader) this.target).future.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    q70.h("", e);
                }
                AdLoader adLoader = (AdLoader) this.target;
                Objects.requireNonNull(adLoader);
                // Only the encoded query of the built Uri reaches the returned string, so the
                // scheme and path set here do not appear in it.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) cr.d.e());
                // The three fixed parameters come first in this order, then every params entry;
                // TreeMap iterates in ascending key order, so extra parameters appear sorted by
                // key whatever order they were added in.
                builder.appendQueryParameter("query", adLoader.requestInfo.query);
                builder.appendQueryParameter("pubId", adLoader.requestInfo.pubId);
                builder.appendQueryParameter("mappver", adLoader.requestInfo.appVersion);
                TreeMap<String, String> treeMap = adLoader.requestInfo.params;
                for (String treeMapKey : treeMap.keySet()) {
                    builder.appendQueryParameter(treeMapKey, treeMap.get(treeMapKey));
                }
                Uri uri = builder.build();
                aa adAaData = adLoader.adData;
                // Without adData the plain Uri is kept. Otherwise adData.d returns a replacement
                // Uri built from it and adData.b.d(context); if that throws ba, the error is
                // logged and the unmodified Uri is used.
                if (adAaData != null) {
                    try {
                        Context context = adLoader.context;
                        uri = adAaData.d(uri, adAaData.b.d(context));
                    } catch (ba e) {
                        q70.h("Unable to process ad data", e);
                    }
                }
                // The result is baseUrl(), a '#', then the encoded query; e.g. with query q, pubId
                // p and version v, the part after '#' starts query=q&pubId=p&mappver=v, followed
                // by any params entries.
                return adLoader.baseUrl() + "#" + uri.getEncodedQuery();
            }
            default: {
                // execute must be given a LoanCalculationInput[] rather than a plain Object[], or
                // this cast fails. Only element 0 is read, so an empty array throws.
                LoanCalculationInput[] calculationInputs = (LoanCalculationInput[]) voids;
                // Index 0 will hold the yearly table rows and index 1 the monthly rows;
                // onPostExecute reads them by these positions.
                ArrayList<ArrayList<TableRow>> arrayList = new ArrayList<>();

                LoanActivity activity = (LoanActivity) this.target;

                // Colors are looked up once and reused for every cell built below.
                int reportHeaderTextColor = activity.getResources().getColor(R.color.report_header_text_color);
                int tableHeaderTextColor = activity.getResources().getColor(R.color.table_header_text_color);
                int tableCellTextColor = activity.getResources().getColor(R.color.table_cell_text_color);
                int tableFooterTextColor = activity.getResources().getColor(R.color.table_footer_text_color);

                ArrayList<TableRow> yearRows = new ArrayList<>();

                // Span and column count both come from header row 1, so the title cell spans
                // exactly as many columns as each data row has cells. Cells are filled only for
                // columns 0 to 3, so a longer header row would give extra blank cells.
                int yearHeaderColSpan = LoanReportTitles.yearlyLoanHeaders[1].length;
                int yearHeaderColCount = LoanReportTitles.yearlyLoanHeaders[1].length;
                // Builds two header rows: for i == 0, one centered title cell spanning all columns
                // with yearlyLoanHeaders[0][0]; for i == 1, one labelled cell per column from
                // yearlyLoanHeaders[1].
                for (int i = 0; i < 2; i++) {
                    TableRow row = new TableRow(activity);
                    if (i == 0) {
                        TableRow.LayoutParams headerLayoutParam = new TableRow.LayoutParams();
                        headerLayoutParam.span = yearHeaderColSpan;
                        TextView col = new TextView(activity);
                        col.setLayoutParams(headerLayoutParam);
                        col.setGravity(Gravity.CENTER);
                        col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Headline6);
                        col.setTextColor(reportHeaderTextColor);
                        // setPadding takes pixels, so this spacing does not scale with screen
                        // density.
                        col.setPadding(16, 0, 16, 32);
                        col.setText(LoanReportTitles.yearlyLoanHeaders[i][0]);
                        row.addView(col);
                    } else {
                        for (int j = 0; j < yearHeaderColCount; j++) {
                            TextView col = new TextView(activity);
                            col.setBackgroundResource(R.drawable.custom_table_header);
                            col.setGravity(Gravity.CENTER);
                            col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Subtitle2);
                            col.setTextColor(tableHeaderTextColor);
                            col.setText(LoanReportTitles.yearlyLoanHeaders[i][j]);
                            row.addView(col);
                        }
                    }
                    yearRows.add(row);
                }

                // count numbers the year rows from 1 in list order and also picks the stripe: year
                // 1 uses the odd drawable, year 2 the even one, and so on.
                int count = 1;
                for (YearRow yearlyReport : calculationInputs[0].yearlyRows) {
                    //foreach rows
                    TableRow row = new TableRow(activity);
                    int rowColor = count % 2 == 0 ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
                    for (int j = 0; j < yearHeaderColCount; j++) {
                        //foreach col

                        TextView col = new TextView(activity);
                        col.setBackgroundResource(rowColor);
                        col.setGravity(Gravity.RIGHT);
                        col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Body2);
                        col.setTextColor(tableCellTextColor);


                        // Columns are the row's position count, then that year's principal,
                        // interest and balance, each passed through CurrencyFormatter.
                        switch (j) {
                            case 0: {
                                String rowNumberDisplay = String.valueOf(count);
                                col.setText(rowNumberDisplay);
                            }
                            break;
                            case 1:
                                col.setText(CurrencyFormatter.format(yearlyReport.principal));
                                break;
                            case 2:
                                col.setText(CurrencyFormatter.format(yearlyReport.interest));
                                break;
                            case 3:
                                col.setText(CurrencyFormatter.format(yearlyReport.balance));
                                break;
                        }
                        row.addView(col);
                    }

                    yearRows.add(row);

                    count++;
                }

                // One footer row follows the years: Total, the input's principal, its
                // totalInterest, and a balance column that always shows a formatted zero rather
                // than a value from the input.
                TableRow totalRow = new TableRow(activity);

                for (int j = 0; j < yearHeaderColCount; j++) {

                    TextView col = new TextView(activity);
                    col.setBackgroundResource(R.drawable.custom_table_footer);
                    col.setGravity(Gravity.RIGHT);
                    col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    col.setTextColor(tableFooterTextColor);

                    switch (j) {
                        case 0:
                            col.setText("Total");
                            break;
                        case 1:
                            col.setText(CurrencyFormatter.format(calculationInputs[0].principal));
                            break;
                        case 2:
                            col.setText(CurrencyFormatter.format(calculationInputs[0].totalInterest));
                            break;
                        case 3:
                            col.setText(CurrencyFormatter.format(BigDecimal.ZERO));
                            break;
                    }

                    totalRow.addView(col);
                }
                yearRows.add(totalRow);

                arrayList.add(yearRows);

                // As in the yearly table, the length of header row 1 sets both the title span and
                // the number of cells in each row.
                int monthHeaderColCount = LoanReportTitles.monthlyLoanHeaders[1].length;

                ArrayList<TableRow> monthRows = new ArrayList<>();

                // A title row reading Monthly Report across all columns, followed by a spacer row
                // that holds one empty TextView.
                TableRow row = new TableRow(activity);

                TableRow.LayoutParams headerLayoutParam = new TableRow.LayoutParams();
                headerLayoutParam.span = monthHeaderColCount;
                TextView col = new TextView(activity);
                col.setLayoutParams(headerLayoutParam);
                col.setGravity(Gravity.CENTER);
                col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Headline6);
                col.setTextColor(reportHeaderTextColor);
                col.setText("Monthly Report");
                row.addView(col);
                monthRows.add(row);

                row = new TableRow(activity);
                col = new TextView(activity);
                col.setText("");
                row.addView(col);
                monthRows.add(row);

                ArrayList<MonthRow> monthlyReport = calculationInputs[0].monthlyRows;

                // totalItemCount lets the block check below close the final block even when it has
                // fewer than 12 months.
                int totalItemCount = monthlyReport.size();

                // Block state: generateHeader is true when the next month opens a block; yearCount
                // is the month's position in its block and sets its label and stripe; subCount
                // numbers blocks for their titles; bigSubCount counts every month from 1 to find
                // block ends.
                boolean generateHeader = true;
                int yearCount = 1;
                int subCount = 1;
                int bigSubCount = 1;
                for (MonthRow monthlyItem : monthlyReport) {
                    // Each block opens with a title row of monthlyLoanHeaders[0][0] followed by
                    // subCount, so the second block's title ends in 2, and then a row of column
                    // labels from monthlyLoanHeaders[1].
                    if (generateHeader) {

                        for (int i = 0; i < 2; i++) {
                            row = new TableRow(activity);
                            if (i == 0) {
                                headerLayoutParam = new TableRow.LayoutParams();
                                headerLayoutParam.span = monthHeaderColCount;
                                col = new TextView(activity);
                                col.setLayoutParams(headerLayoutParam);
                                col.setBackgroundResource(R.drawable.custom_table_header);
                                col.setGravity(Gravity.CENTER);
                                col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Subtitle2);
                                col.setTextColor(tableHeaderTextColor);
                                col.setText(LoanReportTitles.monthlyLoanHeaders[i][0] + subCount);
                                row.addView(col);
                            } else {
                                for (int j = 0; j < monthHeaderColCount; j++) {
                                    col = new TextView(activity);
                                    col.setBackgroundResource(R.drawable.custom_table_header);
                                    col.setGravity(Gravity.CENTER);
                                    col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Subtitle2);
                                    col.setTextColor(tableHeaderTextColor);
                                    col.setText(LoanReportTitles.monthlyLoanHeaders[i][j]);
                                    row.addView(col);
                                }
                            }
                            monthRows.add(row);
                        }
                        generateHeader = false;
                    }

                    row = new TableRow(activity);
                    // Stripes follow the month's position within its block, so every block starts
                    // on the odd drawable.
                    int rowColor = yearCount % 2 == 0 ? R.drawable.custom_table_even_row : R.drawable.custom_table_odd_row;
                    for (int j = 0; j < monthHeaderColCount; j++) {
                        //foreach col

                        TextView col2 = new TextView(activity);
                        col2.setBackgroundResource(rowColor);
                        col2.setGravity(Gravity.RIGHT);
                        col2.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Body2);
                        col2.setTextColor(tableCellTextColor);

                        // Columns are the month's number within its block, then its principal,
                        // interest and balance.
                        switch (j) {
                            case 0: {
                                String rowNumberDisplay = String.valueOf(yearCount);
                                col2.setText(rowNumberDisplay);
                            }
                            break;
                            case 1:
                                col2.setText(CurrencyFormatter.format(monthlyItem.principal));
                                break;
                            case 2:
                                col2.setText(CurrencyFormatter.format(monthlyItem.interest));
                                break;
                            case 3:
                                col2.setText(CurrencyFormatter.format(monthlyItem.balance));
                                break;
                        }
                        row.addView(col2);
                    }

                    monthRows.add(row);

                    // A block closes after every 12th month overall or after the last month. With
                    // 30 months, footers come after months 12, 24 and 30, giving blocks of 12, 12
                    // and 6. With no months at all, no block header or footer is written, only the
                    // title and spacer rows.
                    if (bigSubCount % 12 == 0 || bigSubCount == totalItemCount) {
                        //write footer row
                        row = new TableRow(activity);

                        for (int j = 0; j < monthHeaderColCount; j++) {

                            col = new TextView(activity);
                            col.setBackgroundResource(R.drawable.custom_table_footer);
                            col.setGravity(Gravity.RIGHT);
                            col.setTextAppearance(activity, R.style.TextAppearance_MaterialComponents_Subtitle2);
                            col.setTextColor(tableFooterTextColor);

                            switch (j) {
                                case 0:
                                    col.setText("Total");
                                    break;
                                case 1:
                                    // Footer totals come from the yearPrincipal and yearInterest
                                    // of the block's last MonthRow, and the balance column shows
                                    // that month's balance.
                                    col.setText(CurrencyFormatter.format(monthlyItem.yearPrincipal));
                                    break;
                                case 2:
                                    col.setText(CurrencyFormatter.format(monthlyItem.yearInterest));
                                    break;
                                case 3:
                                    col.setText(CurrencyFormatter.format(monthlyItem.balance));
                                    break;
                            }

                            row.addView(col);
                        }

                        monthRows.add(row);

                        row = new TableRow(activity);
                        col = new TextView(activity);
                        col.setText("");
                        row.addView(col);
                        monthRows.add(row);
                        subCount++;
                        // Set to 0 so that the increment below makes the next block's first month
                        // 1, while generateHeader makes that month emit a fresh header.
                        yearCount = 0;
                        generateHeader = true;
                    }
                    yearCount++;
                    bigSubCount++;
                }

                arrayList.add(monthRows);
                return arrayList;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.kind) {
            case 0: {
                // The String comes from the kind 0 branch of doInBackground; nothing is loaded
                // when the loader has no WebView or the result is null.
                final String url = (String) object;
                AdLoader adLoader = (AdLoader) this.target;
                if (adLoader.webView == null || url == null) {
                    return;
                }
                adLoader.webView.loadUrl(url);
                return;
            }
            default: {
                // Rows are appended to yearTable and monthTable in list order; nothing here
                // removes rows added to those tables earlier.
                ArrayList<ArrayList<TableRow>> arrayList = (ArrayList<ArrayList<TableRow>>) object;

                LoanActivity activity = (LoanActivity) this.target;
                Objects.requireNonNull(activity);

                for (TableRow row : arrayList.get(0)) {
                    activity.yearTable.addView(row);
                }
                for (TableRow row : arrayList.get(1)) {
                    activity.monthTable.addView(row);
                }

                // The yearly table is shown and the year radio checked by default; calculate, reset
                // and both radios are enabled again.
                activity.tableContainer.removeAllViews();
                activity.tableContainer.addView(activity.yearTable);
                activity.yearRadio.setChecked(true);
                activity.calculateButton.setEnabled(true);
                activity.resetButton.setEnabled(true);
                activity.yearRadio.setEnabled(true);
                activity.monthRadio.setEnabled(true);
            }
        }
    }
}
