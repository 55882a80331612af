package unnamed;

/* Stand-in for compose-ui's ImageVector: the views show an icon by its name and description only. */
public class nq1 {
    public final String name;

    public nq1(String name) {
        this.name = name;
    }
}
