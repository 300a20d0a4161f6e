// Stand-in for the native-protection runtime's loader (protection.Loader), whose native library the
// project does not hold. It loads nothing.
package protection;

public final class Loader {
    private Loader() {
    }

    public static void load(int id) {
    }
}
