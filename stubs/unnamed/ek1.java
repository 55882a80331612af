package unnamed;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for compose-ui's PathBuilder. The view stand-in does not draw vector paths, so the
 * commands are accepted and the node list stays empty.
 */
public class ek1 {
    /**
     * Every command has an empty body, so a stays empty; Compose's PathBuilder appends one
     * PathNode per command.
     */
    public final List a = new ArrayList();

    public ek1(byte kind) {
    }

    public void o(float x, float y) { }                 // moveTo
    public void m(float x, float y) { }                 // lineTo
    public void k(float x) { }                          // horizontalLineTo
    public void s(float y) { }                          // verticalLineTo
    public void h(float x1, float y1, float x2, float y2, float x3, float y3) { }   // curveTo
    public void p(float x1, float y1, float x2, float y2) { }                       // reflectiveCurveTo
    public void n(float dx, float dy) { }               // lineToRelative
    public void l(float dx) { }                         // horizontalLineToRelative
    public void t(float dy) { }                         // verticalLineToRelative
    public void i(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) { }  // curveToRelative
    public void q(float dx1, float dy1, float dx2, float dy2) { }                       // reflectiveCurveToRelative
    public void g() { }                                 // close
}
