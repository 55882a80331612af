package unnamed;

/* Stand-in for foundation's PlatformMagnifier. */
public interface MagnifierHandle {
}
