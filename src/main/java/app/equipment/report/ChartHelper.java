/*
 * Has no members; the private constructor only prevents instantiation.
 */
package app.equipment.report;

public class ChartHelper {
    private ChartHelper() {
    }
}
