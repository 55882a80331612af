/*
 * Bridges Fn2 and Fn3 blocks, which expect a ComposerAdapter, to the runtime's composable lambdas,
 * which take the real Composer. A call comes in through h, e or q, is passed on with the adapter's
 * real composer, and the runtime calls back into Block or Block3, which looks up the adapter for
 * that composer and runs the block.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A composable lambda (ComposableLambdaImpl) built from (key, tracked, block).
 * It is the real one, so its restart group and the recomposition of its readers come from the
 * runtime; the block gets the composer adapter.
 */
public class ComposableContent implements Fn2, Fn3 {
    /**
     * Made by composableLambdaInstance, so it is not remembered in the slot table; update replaces
     * its block in place.
     */
    public final ComposableLambda delegate;

    public ComposableContent(int key, boolean tracked, Object block) {
        delegate = ComposableLambdaKt.composableLambdaInstance(key, tracked, wrap(block));
    }

    @Override
    public final Object h(Object composer, Object flags) {
        ComposerAdapter adapter = (ComposerAdapter) composer;
        Object result = delegate.invoke(adapter.delegate, (Integer) flags);
        // The runtime closed the lambda's restart group behind the adapter's back.
        adapter.refresh();
        return result;
    }

    @Override
    public final Object e(Object first, Object composer, Object flags) {
        ComposerAdapter adapter = (ComposerAdapter) composer;
        Object result = delegate.invoke(first, adapter.delegate, (int) (Integer) flags);
        adapter.refresh();
        return result;
    }

    /** The two-argument form AnimatedContent's item calls. */
    public final Object q(Object first, Object second, ComposerAdapter composer, int flags) {
        // The runtime's four-parameter invoke takes the two arguments, then the real composer and
        // the flags.
        Object result = delegate.invoke(first, second, composer.delegate, flags);
        composer.refresh();
        return result;
    }

    /** Gives the lambda a new block; readers recompose when it differs from the old one. */
    public final void update(Object block) {
        ((ComposableLambdaImpl) delegate).update(wrap(block));
    }

    /** The runtime checks a block's arity, so a three-argument block (Fn3 only) must not be a Function2 as well. */
    private static Object wrap(Object block) {
        // For example a block that is both Fn2 and Fn3 goes into Block, which serves either arity,
        // while a Fn3-only block goes into Block3, which the runtime cannot treat as a
        // two-argument lambda.
        return block instanceof Fn3 && !(block instanceof Fn2) ? new Block3(block) : new Block(block);
    }

    private static final class Block3 implements Function3<Object, Composer, Integer, Object> {
        private final Object block;

        Block3(Object block) {
            this.block = block;
        }

        @Override
        public boolean equals(Object other) {
            // Equal when the wrapped blocks are equal, so a new wrapper around the same block
            // counts as unchanged when update compares old and new.
            return other instanceof Block3 && ((Block3) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }

        @Override
        public Object invoke(Object first, Composer composer, Integer flags) {
            ((Fn3) block).e(first, ComposerAdapter.of(composer), flags);
            // Whatever the block returns is dropped; the runtime always gets Unit.
            return Unit.INSTANCE;
        }
    }

    /** The block in the shape the runtime calls: with the real composer. */
    private static final class Block implements Function2<Composer, Integer, Object>, Function3<Object, Composer, Integer, Object> {
        /**
         * Implements both arities; the runtime picks invoke by argument count, and a block lacking
         * the matching Fn interface fails on the cast.
         */
        private final Object block;

        Block(Object block) {
            this.block = block;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Block && ((Block) other).block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }

        @Override
        public Object invoke(Composer composer, Integer flags) {
            ((Fn2) block).h(ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(Object first, Composer composer, Integer flags) {
            ((Fn3) block).e(first, ComposerAdapter.of(composer), flags);
            return Unit.INSTANCE;
        }
    }
}
