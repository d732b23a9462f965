// Stand-in for Kawa's gnu.expr.ModuleBody (the served Kawa lacks applyN/matchN): a module whose
// ModuleMethods are told apart by selector. The defaults reject every call.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    /** A rejection that names no argument: the procedure takes another number of arguments. */
    public static final int NO_MATCH = 0xfff10000;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw new IllegalStateException(method.name + ": no such procedure");
    }

    public Object apply1(ModuleMethod method, Object arg1) {
        throw new IllegalStateException(method.name + ": no such procedure");
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        throw new IllegalStateException(method.name + ": no such procedure");
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw new IllegalStateException(method.name + ": no such procedure");
    }

    public int match0(ModuleMethod method, CallContext context) {
        return NO_MATCH;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext context) {
        return NO_MATCH;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
        return NO_MATCH;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
        return NO_MATCH;
    }
}
