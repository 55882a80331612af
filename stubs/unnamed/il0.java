package unnamed;

// Stands in for a merged Compose class that SegmentSeekMap's flow-layout half names as a result
// type (it always returns null).
public final class il0 {
}
