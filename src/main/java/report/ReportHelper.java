package report;

/**
 * Values that reports carry: the ad type of the splash screen's reports.
 */
public enum ReportHelper {
    AD_TYPE("splash");

    public final String value;

    ReportHelper(String value) {
        this.value = value;
    }
}
