/*
 * Places a fixed set of items through a Loader in one apply call: the background first, then an
 * optional start item, the sizer's main item, optional top, center-position, icon and bottom
 * items, an optional end item and the header last. this.height acts as the span running from the
 * start item to the end item, since the end item sits at height minus its width. this.width minus
 * the header's height is the span across which the start, end and main items are centered. All
 * inputs come from the constructor; apply changes nothing but the loader.
 */
package unnamed;

import kotlin.Unit;

public final class LayoutMeasurer implements Invokable {
    public final LayoutSpec spec;
    public final int width;
    public final int height;
    public final Item startItem;
    public final Item endItem;
    public final Item topItem;
    public final Item bottomItem;
    public final Item centerItem;
    public final Sizer sizer;
    public final Item startIcon;
    public final Item backgroundItem;
    public final Item headerItem;
    public final Insets density;
    public final float spacing;

    public LayoutMeasurer(LayoutSpec spec, int width, int height, Item startItem, Item endItem, Item topItem, Item bottomItem, Item centerItem, Sizer sizer, Item startIcon, Item backgroundItem, Item headerItem, Insets density, float spacing) {
        this.spec = spec;
        this.width = width;
        this.height = height;
        this.startItem = startItem;
        this.endItem = endItem;
        this.topItem = topItem;
        this.bottomItem = bottomItem;
        this.centerItem = centerItem;
        this.sizer = sizer;
        this.startIcon = startIcon;
        this.backgroundItem = backgroundItem;
        this.headerItem = headerItem;
        this.density = density;
        this.spacing = spacing;
    }

    @Override
    public final Object apply(Object obj) {
        // obj must be a Loader; the cast throws otherwise.
        Loader loader = (Loader) obj;
        Item item = (Item) this.sizer.item;
        LayoutSpec spec = this.spec;
        Edge ltrEdge = spec.startEdge;
        Edge rtlEdge = spec.endEdge;
        float density = loader.getDensity();
        LayoutDirection layoutDirection = this.density.getLayoutDirection();
        float fraction = spec.fraction;
        // This local spacing is the loader density times spec.fraction and differs from the
        // spacing field, which is read below as stateAlpha.
        float spacing = loader.getDensity() * fraction;
        Arrangement arrangement = spec.arrangement;
        Padding padding = spec.padding;
        loader.place(this.backgroundItem, 0, 0, 0.0f);
        Item header = this.headerItem;
        int headerHeight = header != null ? header.height : 0;
        // Example: width 200 with a header 40 tall leaves contentWidth 160, and the header is
        // later placed at offset 160, inside the span removed here.
        int contentWidth = this.width - headerHeight;
        // Padding values from spec are scaled by density: padding.value 8 at density 2.5 gives 20.
        int verticalPadding = Utils.roundToInt(padding.value * density);
        Item start = this.startItem;
        int i = 0;
        if (start != null) {
            // Centered across contentWidth: contentWidth 160 and start.height 40 give (160 - 40) /
            // 2 = 60.
            Loader.placeAligned(loader, start, 0, Math.round((contentWidth - start.height) / 2.0f * 1.0f));
        }
        int height = this.height;
        Item end = this.endItem;
        if (item != null) {
            // When spec.centered is false the main item sits at verticalPadding instead of the
            // centered position.
            int itemY = spec.centered ? Math.round((contentWidth - item.height) / 2.0f * 1.0f) : verticalPadding;
            int itemHeight = -(item.height / 2);
            float stateAlpha = this.spacing;
            // FlowUtils.align gets this.spacing, the chosen position and minus half the item's
            // height; its result is the second position passed when placing the main item.
            int layoutHeightAndPosition = FlowUtils.align(stateAlpha, itemY, itemHeight);
            float startPadding = PaddingUtils.startPadding(padding, layoutDirection) * density;
            float endPadding = PaddingUtils.endPadding(padding, layoutDirection) * density;
            float calculatedStartPadding = startPadding;
            // With a start item, the start reserve becomes its width plus the part of the padding
            // that exceeds spacing, floored at zero: width 48, padding 16, spacing 4 gives 60,
            // while padding 2 gives 48.
            if (start != null) {
                float width = start.width;
                float temp = calculatedStartPadding - spacing;
                if (temp < 0.0f) {
                    temp = 0.0f;
                }
                startPadding = width + temp;
            }
            float reservedEndPadding;
            // The end side follows the same rule; with no end item the reserve is the plain end
            // padding.
            if (end == null) {
                reservedEndPadding = endPadding;
            } else {
                float endWidth = end.width;
                float endTemp = endPadding - spacing;
                if (endTemp < 0.0f) {
                    endTemp = 0.0f;
                }
                reservedEndPadding = endWidth + endTemp;
            }
            // Ltr picks the start-side values and any other direction the end-side ones;
            // horizontalEndPadding uses the reserved figure that counts the start or end item,
            // horizontalStartPadding the raw padding.
            float horizontalStartPadding = layoutDirection == LayoutDirection.Ltr ? calculatedStartPadding : endPadding;
            float horizontalEndPadding = layoutDirection == LayoutDirection.Ltr ? startPadding : reservedEndPadding;
            // Two candidate positions are computed: one arranges item.width in height minus both
            // reserves, keeping clear of the start and end items, the other in height minus the
            // raw paddings using the arrangement converted by TableInfoReader.toVertical;
            // FlowUtils.lerp combines them with this.spacing.
            float horizontalArrowSize = arrangement.horizontal.arrange(item.width, height - Utils.roundToInt(startPadding + reservedEndPadding), layoutDirection) + horizontalEndPadding;
            float arrangedY = ((Vertical) TableInfoReader.toVertical(arrangement)).arrange(item.width, height - Utils.roundToInt(calculatedStartPadding + endPadding), layoutDirection) + horizontalStartPadding;
            loader.place(item, Utils.roundToInt(FlowUtils.lerp(horizontalArrowSize, arrangedY, stateAlpha)), layoutHeightAndPosition, 0.0f);
        }
        Item top = this.topItem;
        if (top != null) {
            // The top item begins right after the start item's width, or at 0 without one.
            int startReservedSize = start != null ? start.width : 0;
            Loader.placeWithOffset(loader, top, startReservedSize, LayoutSpec.computeSize(0, spec, contentWidth, verticalPadding, item, top), new EdgeFunction(rtlEdge, (byte) 0), 4);
        }
        int startOffset = start != null ? start.width : 0;
        // The center and icon items share one position: start width plus top width, each counted
        // as 0 when absent.
        int currentPos = startOffset + (top != null ? top.width : 0);
        Item center = this.centerItem;
        Loader.placeAligned(loader, center, currentPos, LayoutSpec.computeSize(0, spec, contentWidth, verticalPadding, item, center));
        Item icon = this.startIcon;
        if (icon != null) {
            Loader.placeWithOffset(loader, icon, currentPos, LayoutSpec.computeSize(0, spec, contentWidth, verticalPadding, item, icon), new EdgeFunction(ltrEdge, (byte) 1), 4);
        }
        Item bottom = this.bottomItem;
        if (bottom != null) {
            // i stays 0 with no end item, so the bottom item's far edge is the full height: height
            // 300, end width 48 and bottom width 60 place it at 192.
            if (end != null) {
                i = end.width;
            }
            int endReservedSize = height - i;
            Loader.placeWithOffset(loader, bottom, endReservedSize - bottom.width, LayoutSpec.computeSize(0, spec, contentWidth, verticalPadding, item, bottom), new EdgeFunction(rtlEdge, (byte) 2), 4);
        }
        if (end != null) {
            // The end item's near edge is height minus its width, and it is centered across
            // contentWidth like the start item.
            Loader.placeAligned(loader, end, height - end.width, Math.round((contentWidth - end.height) / 2.0f * 1.0f));
        }
        Item headerItem = this.headerItem;
        if (headerItem != null) {
            Loader.placeAligned(loader, headerItem, 0, contentWidth);
        }
        return Unit.INSTANCE;
    }
}
