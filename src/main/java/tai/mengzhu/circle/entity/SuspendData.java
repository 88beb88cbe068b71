/*
 * Pairs an int showType with a TaibenModel. The two-argument constructor rejects a null model
 * through Kotlin's Intrinsics check, while the no-argument constructor and setData allow data to
 * be null. The no-argument constructor sets showType to typeNone.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuspendData {
    @SuppressWarnings("all")
    public static final Companion Companion = new Companion(null);

    /**
     * The three type codes are 0 for typeNone, 1 for typeBig and 2 for typeMin; setShowType
     * accepts any int, so nothing limits the field to these values.
     */
    public static final int typeBig = 1;
    public static final int typeMin = 2;
    public static final int typeNone = 0;

    @SuppressWarnings("all")
    private int showType;

    @SuppressWarnings("all")
    private TaibenModel data;

    public SuspendData() {
        showType = typeNone;
    }

    public SuspendData(int showType, TaibenModel taibenModel) {
        Intrinsics.checkNotNullParameter(taibenModel, "data");
        this.showType = showType;
        this.data = taibenModel;
    }

    public final TaibenModel getData() {
        return data;
    }

    public final int getShowType() {
        return showType;
    }

    public final void setData(TaibenModel taibenModel) {
        this.data = taibenModel;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Holds no members; the static Companion field is its only instance, created through the
     * marker constructor.
     */
    @SuppressWarnings("all")
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
