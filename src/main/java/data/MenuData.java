/*
 * Static title and description pairs for the three home menu sections: loans, savings and
 * settings.
 */
package data;

/**
 * Rows of the home menu, one group each: title, then description.
 */
public final class MenuData {
    /**
     * MenuClickListener matches these same titles as literal strings, so a title changed here
     * without the matching case there opens nothing.
     */
    public static final String[][] loanItems = {
            {"Basic Loan Calculator", "EMI, loan amount, interest rate or loan term"},
            {"Advanced Loan Calculator", "Extra repayments, offset account, moratorium, rate changes and expenses"}};
    public static final String[][] savingsItems = {
            {"Compound Interest Calculator", "Savings that earn interest on interest"},
            {"Simple Interest Calculator", "Savings that earn interest on the deposits alone"}};
    public static final String[][] settingsItems = {
            {"Settings", "Theme"}};
}
