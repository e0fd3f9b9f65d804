/*
 * Holds one immutable, persistable record of an operation that may be vetoed: the dependent
 * beamable, an operation type and an English UI message. Callers build instances through the two
 * of factories, and the private constructor ends by validating against BEAM_INFO. The protected
 * reader constructor rebuilds the same three fields from storage in the order $write emits them.
 * _getFieldValue and _setFieldValue address fields by index, with this class's fields numbered
 * after the superclass's, and the setter rejects every own field because all three are final.
 */
package com.calnolio.fi_dependency;

import com.calnolio.base.scotty.BeamId;
import com.calnolio.base.scotty.BeamInfo;
import com.calnolio.base.scotty.DeeplyImmutableBeamable;
import com.calnolio.base.scotty.underthehood.BeamableObjectReader;
import com.calnolio.base.scotty.underthehood.PersistentDeeplyImmutableBeamableValue;
import com.calnolio.base.scotty.underthehood.ValueReader;
import com.calnolio.base.scotty.underthehood.ValueWriter;
import com.calnolio.base.superjava.EnhancedBySuperJava;
import com.calnolio.base.superjava.GeneratedBySuperJava;
import com.calnolio.document.locale.UIText;

import java.io.IOException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

@EnhancedBySuperJava
public final class VetoableOperation extends PersistentDeeplyImmutableBeamableValue {
    /**
     * The group and item pair 779 and 5367 given here is the pair _ScottysAgent.load matches to
     * register this class.
     */
    public static final BeamInfo<VetoableOperation> BEAM_INFO = BeamInfo.of(VetoableOperation. class, 779, 5367);

    @NotNull
    private final DeeplyImmutableBeamable dependentBeamable;
    @NotNull
    private final VetoableOperationType type;
    @NotNull
    private final String message;

    /**
     * Number of field indexes owned by the superclass; this class's own fields are numbered from
     * this value upward.
     */
    @GeneratedBySuperJava
    private static final int staticFieldCount = PersistentDeeplyImmutableBeamableValue._txn_staticFieldCount();

    public static VetoableOperation of(@NotNull DeeplyImmutableBeamable dependent,@NotNull VetoableOperationType type) {
        // Passes an empty string rather than null, so getMessage never returns null for a
        // message-less operation.
        return new VetoableOperation(dependent, type, "");
    }

    public static VetoableOperation of(@NotNull DeeplyImmutableBeamable dependent,@NotNull VetoableOperationType type,
                               @UIText(UIText.Language.EN) @NotNull String message) {
        return new VetoableOperation(dependent, type, message);
    }

    @EnhancedBySuperJava
    private VetoableOperation(@NotNull DeeplyImmutableBeamable dependent,@NotNull VetoableOperationType type,
                      @UIText(UIText.Language.EN) @NotNull String message) {
        this.dependentBeamable = dependent;
        this.type = type;
        this.message = message;
        // Validation runs after all three fields are assigned, so it sees the complete object;
        // moving it earlier would check unset fields.
        BEAM_INFO.validate(this);
    }

    public @NotNull DeeplyImmutableBeamable getDependentBeamable() {
        return dependentBeamable;
    }

    public @NotNull VetoableOperationType getType() {
        return type;
    }

    public @NotNull String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "VetoableOperation{" +
                "dependent=" + dependentBeamable +
                ", type='" + type + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    @GeneratedBySuperJava
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        VetoableOperation that = (VetoableOperation) o;
        // All three fields take part, and hashCode hashes the same three, so equal operations
        // always hash equally.
        return Objects.equals(dependentBeamable, that.dependentBeamable) &&
                Objects.equals(type, that.type) &&
                Objects.equals(message, that.message);
    }

    @Override
    @GeneratedBySuperJava
    public int hashCode() {
        return Objects.hash(dependentBeamable, type, message);
    }

    @GeneratedBySuperJava
    public BeamId beamId() {
        return BEAM_INFO.beamId();
    }

    @GeneratedBySuperJava
    protected VetoableOperation(BeamableObjectReader _txn_reader) throws IOException {
        super(_txn_reader);
        // The superclass constructor has already consumed the inherited state; the three reads
        // below must follow $write's order of beamable, type, then string, or each field would
        // receive another's data.
        ValueReader _txn_values = _txn_reader.position("dependentBeamable");
        this.dependentBeamable = _txn_values.<DeeplyImmutableBeamable>readBeamable(DeeplyImmutableBeamable.class);
        this.type = _txn_values.<VetoableOperationType>readBeamable(VetoableOperationType.class);
        this.message = _txn_values.readString();
        _txn_reader.validate(this, BEAM_INFO);
    }

    @GeneratedBySuperJava
    protected static void $write(VetoableOperation subject, ValueWriter _txn_values) throws IOException {
        // Writes in the same order the reader constructor reads and in the field order registered
        // in _ScottysAgent.
        _txn_values.writeBeamable(subject.dependentBeamable).writeBeamable(subject.type).writeString(subject.message);
    }

    @Override
    @GeneratedBySuperJava
    public Object _getFieldValue(int fieldIndex) {
        if(fieldIndex < staticFieldCount)
            return super._getFieldValue(fieldIndex);
        // Example: if staticFieldCount were 2, index 3 becomes case 1 and returns type.
        switch(fieldIndex - staticFieldCount) {
            case 0 :
                return this.dependentBeamable;
            case 1 :
                return this.type;
            case 2 :
                return this.message;
            default:
                throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
        }
    }

    @Override
    @GeneratedBySuperJava
    public void _setFieldValue(int fieldIndex, final Object _value) {
        if(fieldIndex < staticFieldCount) {
            super._setFieldValue(fieldIndex, _value);
            return;
        }
        // Every own index throws because the fields are final, so only inherited fields can be set
        // through this method.
        switch(fieldIndex - staticFieldCount) {
            case 0 :
                throw new IllegalStateException("can't change final field 'dependentBeamable'");
            case 1 :
                throw new IllegalStateException("can't change final field 'type'");
            case 2 :
                throw new IllegalStateException("can't change final field 'message'");
            default:
                throw new IllegalStateException("Error in SuperJava Objectbase component. Unreachable code");
        }
    }
}
