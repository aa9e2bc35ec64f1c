package app.util2;

public final class VersionCompare {

    private VersionCompare() {
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"; a missing or
     * non-numeric part counts as 0): -1 when version1 is older, 1 when newer, 0 when equal.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = Long.compare(part(parts1, i), part(parts2, i));
            if (diff != 0) {
                return diff < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        try {
            return index < parts.length ? Long.parseLong(parts[index].trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
