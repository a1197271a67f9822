// Stands in for saman.zamani.persiandate.PersianDateFormat (PersianDate by samanzamani, not served):
// formats a PersianDate with the library's letters Y y m n d j F (other characters are copied).
package saman.zamani.persiandate;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) { this.pattern = pattern; }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'y': out.append(String.format("%02d", date.getShYear() % 100)); break;
                case 'm': out.append(String.format("%02d", date.getShMonth())); break;
                case 'n': out.append(date.getShMonth()); break;
                case 'd': out.append(String.format("%02d", date.getShDay())); break;
                case 'j': out.append(date.getShDay()); break;
                case 'F': out.append(date.monthName()); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
