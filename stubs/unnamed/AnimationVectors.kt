package unnamed

// Stand-ins for Compose animation-core's AnimationVector1D/2D/4D and the ui-unit values
// VectorConverter converts (Dp, Offset, Size, IntOffset, IntSize, Rect as packed longs or floats),
// with only the fields it reads; Token and ValueHolder are the unidentified values of kinds 18-20.

class Vector1(@JvmField val value: Float)

class Vector2(@JvmField val first: Float, @JvmField val second: Float)

class Vector4(@JvmField val first: Float, @JvmField val second: Float, @JvmField val third: Float, @JvmField val fourth: Float)

class DimensionValue(@JvmField val value: Float)

class PackedFloats(@JvmField val packedValue: Long)

class PackedExtent(@JvmField val packedValue: Long)

class PackedIntPoint(@JvmField val packedValue: Long)

class PackedIntExtent(@JvmField val packedValue: Long)

class FloatQuad(@JvmField val first: Float, @JvmField val second: Float, @JvmField val third: Float, @JvmField val fourth: Float)

class ValueHolder<T>(@JvmField val primary: Any?, @JvmField val secondary: Any?) {
    // TimedSuspendLambda's holder of the pending press (a remembered state's value).
    var value: T? = null
}

class Token
