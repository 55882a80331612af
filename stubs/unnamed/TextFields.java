package unnamed;

/*
 * Stand-in for material3's OutlinedTextField: a column of the label slot, an EditText and the
 * placeholder (while empty) and supporting-text slots. Typing calls onValueChange; the field shows
 * the value it is given.
 */

import kotlin.Unit;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TextFields {
    private static final Function0<UiNode> FIELD = () -> {
        EditText field = new EditText(UiNode.context);
        // The label is a slot of its own above the field.
        field.setHint("");
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Object onValueChange = field.getTag();
                if (onValueChange != null) ((Function1<Object, ?>) onValueChange).invoke(s.toString());
            }
        });
        return new UiNode(field);
    };

    private TextFields() {
    }

    public static void outlined(String value, Function1<Object, ?> onValueChange, Fn2 label, Fn2 placeholder, Fn2 supportingText,
                                boolean password, ComposerAdapter composer) {
        composer.Y(-1921164569);
        UiNode.emit(composer, UiNode.LAYOUT, null, bl2.l, (c, f) -> {
            if (label != null) label.h(composer, 0);
            UiNode.emit(composer, FIELD, null, node -> {
                EditText field = (EditText) node.view;
                field.setTag(null);
                if (password) field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (!field.getText().toString().equals(value)) field.setText(value);
                field.setTag(onValueChange);
            }, null);
            composer.Y(value.isEmpty() ? 1 : 2);
            // material3 shows the placeholder inside the field while it is empty and the label is
            // raised or absent, but in this stub it is a separate node below the field, shown
            // whenever the value is empty.
            if (placeholder != null && value.isEmpty()) placeholder.h(composer, 0);
            composer.p(false);
            if (supportingText != null) supportingText.h(composer, 0);
            return Unit.INSTANCE;
        });
        composer.p(false);
    }
}
