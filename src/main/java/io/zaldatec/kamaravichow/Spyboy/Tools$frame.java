/*
 * Routes calls to the procedures of a Kawa module to the methods of one Tools instance, picking
 * the target by the numeric selector stored in each ModuleMethod. Each argument count has its own
 * pair of methods. The matchN method checks argument types and stores the arguments in a
 * CallContext. The applyN method casts the same arguments, calls the target and turns its result
 * into a Scheme value. A void target gives Values.empty and a boolean gives a shared Boolean
 * constant. All instance targets go through the $main field, so it must be set before any
 * procedure here is applied, and selectors not listed fall through to the ModuleBody defaults.
 */
package io.zaldatec.kamaravichow.Spyboy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * A ModuleBody subclass whose apply and match overrides each cover a fixed set of selectors.
 * Selector 4 is handled with one argument in apply1 and with two in apply2, so one procedure can
 * be called with either count.
 */
public class Tools$frame extends ModuleBody {

    /**
     * The Tools instance that all non-static targets run on. Nothing in this class assigns it, so
     * a call made while it is still null throws a NullPointerException inside the try, and rethrow
     * passes it on unchanged.
     */
    Tools $main;

    /**
     * Runs one-argument procedures. Selectors 1, 2, 11, 12 and 13 hand the argument on without a
     * cast, while 4 and 6 first cast it to Symbol.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object arg) {
        // Every throwable from a cast or a target call lands in the catch below, so this method
        // needs no throws clause even when a target throws a checked exception.
        try {
            switch (moduleMethod.selector) {
                case 1:
                    // The value from getSimpleName goes back to the caller exactly as returned,
                    // with no boxing or conversion.
                    return $main.getSimpleName(arg);
                case 2:
                    $main.androidLogForm(arg);
                    // A target with no result still has to return an Object, so Values.empty, the
                    // empty result, stands in for it.
                    return Values.empty;
                case 4: {
                    Symbol symbol;
                    try {
                        // In Java a null reference casts to Symbol without error, so null reaches
                        // lookupInFormEnvironment here, while match1 refuses it because instanceof
                        // is false for null.
                        symbol = (Symbol) arg;
                    } catch (ClassCastException e) {
                        // WrongType records the procedure name and the 1-based position of the bad
                        // argument, so a caller can see that the first argument of
                        // lookup-in-form-environment was not a Symbol.
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
                    }
                    // This is the one-argument form of the lookup. The two-argument form for the
                    // same selector sits in apply2 and passes its second argument on as well.
                    return $main.lookupInFormEnvironment(symbol);
                }
                case 6: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
                    }
                    // The boolean result is mapped to the shared Boolean.TRUE or Boolean.FALSE
                    // instance, not a fresh box. This matters because other code here tests for
                    // false by reference, as apply4 does with Boolean.FALSE.
                    return ($main.isBoundInFormEnvironment(symbol)) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11:
                    $main.addToFormDoAfterCreation(arg);
                    return Values.empty;
                case 12:
                    $main.sendError(arg);
                    return Values.empty;
                case 13:
                    $main.processException(arg);
                    return Values.empty;
            }
            // Any selector outside this switch is given to the ModuleBody default, which decides
            // how an unhandled selector is reported.
            return super.apply1(moduleMethod, arg);
        } catch (Throwable undeclared) {
            // rethrow throws by itself and never returns. The throw keyword only tells the
            // compiler that this path ends here.
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks one-argument calls before apply1 runs. It returns 0 to accept, having stored the
     * argument, the procedure and the count. It returns a negative code to refuse, without calling
     * anything.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                // The argument goes in value1 and pc records how many values were stored, here 1,
                // for the later apply step.
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 2:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    // This refusal code marks argument 1 as the wrong type. The four-argument
                    // checks below return codes one higher for each later position.
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 11:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 13:
                // Only a Throwable is accepted, which apply1 passes on to processException.
                if (!(arg1 instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
        }
        // Selectors not listed here use the ModuleBody default check.
        return super.match1(moduleMethod, arg1, callContext);
    }

    /**
     * Runs two-argument procedures. Selectors 3, 4 and 7 cast the first argument to Symbol, while
     * 8, 10 and 16 pass both arguments on untouched.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) {
        try {
            switch (moduleMethod.selector) {
                case 3: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, arg1);
                    }
                    // The second argument is stored against the Symbol with no check, so any
                    // value, null included, is accepted.
                    $main.addToFormEnvironment(symbol, arg2);
                    return Values.empty;
                }
                case 4: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                    // Passes the second argument along with the Symbol. In this two-argument form
                    // of the lookup it is the value lookupInFormEnvironment can fall back on.
                    return $main.lookupInFormEnvironment(symbol, arg2);
                }
                case 7: {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                    }
                    $main.addToGlobalVarEnvironment(symbol, arg2);
                    return Values.empty;
                }
                // Selectors 8, 10 and 16 do no casting, so any type mismatch shows up only inside
                // the Tools method itself.
                case 8:
                    $main.addToEvents(arg1, arg2);
                    return Values.empty;
                case 10:
                    $main.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                case 16:
                    // The result of lookupHandler is returned as is, so the caller receives
                    // whatever that method produced.
                    return $main.lookupHandler(arg1, arg2);
            }
            return super.apply2(moduleMethod, arg1, arg2);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks two-argument calls. Only selectors 3, 4 and 7 test a type, and only the first
     * argument, which must be a Symbol, so that apply2's casts cannot fail for a call this method
     * accepts.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                // pc is 2 because two values, value1 and value2, were stored.
                callContext.pc = 2;
                return 0;
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 7:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 8:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 10:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 16:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
        }
        return super.match2(moduleMethod, arg1, arg2, callContext);
    }

    /**
     * Runs four-argument procedures. Selector 9 passes all four arguments on, while 14 and 15 cast
     * them to the types dispatchEvent and dispatchGenericEvent take.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            switch (moduleMethod.selector) {
                case 9:
                    // No cast is made for selector 9, which matches match4 storing these arguments
                    // without any type test.
                    $main.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                case 14: {
                    Component component;
                    try {
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, arg1);
                    }
                    String componentName;
                    try {
                        componentName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, arg2);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, arg3);
                    }
                    Object[] args;
                    try {
                        // Only a real Java Object[] passes this cast. A Scheme list or any other
                        // collection fails here and becomes a WrongType for argument 4.
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, arg4);
                    }
                    // The boolean from dispatchEvent becomes Boolean.TRUE or Boolean.FALSE, so
                    // Scheme code gets a true or false value.
                    return ($main.dispatchEvent(component, componentName, eventName, args)) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    Component component;
                    try {
                        component = (Component) arg1;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
                    }
                    String eventName;
                    try {
                        eventName = (String) arg2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                    }
                    Object[] args;
                    try {
                        // Argument 3 is not cast. It is read only as a flag in the call below, so
                        // any object is allowed in that position.
                        args = (Object[]) arg4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                    }
                    // The flag is false only when arg3 is the Boolean.FALSE instance itself. For
                    // example, Boolean.TRUE gives true, null gives true, and the string "false"
                    // also gives true, since any other reference differs from Boolean.FALSE.
                    $main.dispatchGenericEvent(component, eventName, (arg3 != Boolean.FALSE), args);
                    return Values.empty;
                }
            }
            return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Checks four-argument calls. Selector 9 accepts anything, 14 tests all four positions, and 15
     * tests only the first two.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // These tests expect a Component, two Strings and an Object[], the order apply4 casts
            // for selector 14.
            case 14:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                // Each value is stored before the next argument is tested. A call refused at
                // position 2 or later therefore leaves the earlier values written in callContext,
                // although proc and pc are not set.
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    // Each position has its own refusal code, so a Component with a number as its
                    // second argument returns the code for argument 2.
                    return -786430;
                }
                callContext.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            // The third argument, a flag, and the fourth are accepted here with no type test. The
            // fourth is cast to Object[] only in apply4.
            case 15:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
        }
        return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
    }

    /**
     * Runs the zero-argument procedures for selectors 17 to 64. Unlike the other apply methods it
     * declares throws Throwable and has no catch wrapper, so exceptions from the targets pass
     * straight up.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17:
                // Most selectors here call a static lambdaN method on Tools and do not touch
                // $main. Selectors 18, 20, 41 and 56 use instance methods and do need $main to be
                // set.
                return Tools.lambda2();
            case 18:
                // $define returns nothing, so the result is Values.empty, the same as the void
                // targets in the other apply methods.
                $main.$define();
                return Values.empty;
            case 19:
                return Tools.lambda3();
            case 20:
                // Tools$BackPressed is called on $main and its result is returned unchanged, as
                // are the results of instaopen$Click and YoutubeDownloader$Click below.
                return $main.Tools$BackPressed();
            case 21:
                return Tools.lambda4();
            case 22:
                return Tools.lambda5();
            case 23:
                return Tools.lambda6();
            case 24:
                return Tools.lambda7();
            case 25:
                return Tools.lambda8();
            case 26:
                return Tools.lambda9();
            case 27:
                return Tools.lambda10();
            case 28:
                return Tools.lambda11();
            case 29:
                return Tools.lambda12();
            case 30:
                return Tools.lambda13();
            case 31:
                return Tools.lambda14();
            case 32:
                return Tools.lambda15();
            case 33:
                return Tools.lambda16();
            case 34:
                return Tools.lambda17();
            case 35:
                return Tools.lambda18();
            case 36:
                return Tools.lambda19();
            case 37:
                return Tools.lambda20();
            case 38:
                return Tools.lambda21();
            case 39:
                return Tools.lambda22();
            case 40:
                return Tools.lambda23();
            case 41:
                return $main.instaopen$Click();
            case 42:
                return Tools.lambda24();
            case 43:
                return Tools.lambda25();
            case 44:
                return Tools.lambda26();
            case 45:
                return Tools.lambda27();
            case 46:
                return Tools.lambda28();
            case 47:
                return Tools.lambda29();
            case 48:
                return Tools.lambda30();
            case 49:
                return Tools.lambda31();
            case 50:
                return Tools.lambda32();
            case 51:
                return Tools.lambda33();
            case 52:
                return Tools.lambda34();
            case 53:
                return Tools.lambda35();
            case 54:
                return Tools.lambda36();
            case 55:
                return Tools.lambda37();
            case 56:
                return $main.YoutubeDownloader$Click();
            case 57:
                return Tools.lambda38();
            case 58:
                return Tools.lambda39();
            case 59:
                return Tools.lambda40();
            case 60:
                return Tools.lambda41();
            case 61:
                return Tools.lambda42();
            case 62:
                return Tools.lambda43();
            case 63:
                return Tools.lambda44();
            case 64:
                return Tools.lambda45();
        }
        // A selector outside 17 to 64 is passed to the ModuleBody default.
        return super.apply0(moduleMethod);
    }

    /**
     * Accepts every selector from 17 to 64 with no checks, since there are no arguments to test.
     * It only records the procedure and a count of zero.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
                callContext.proc = moduleMethod;
                // pc is 0 because no values are stored in callContext for a call with no
                // arguments.
                callContext.pc = 0;
                return 0;
            case 18:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 19:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 20:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 21:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 22:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 23:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 25:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 26:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 27:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 28:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 29:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 30:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 31:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 32:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 33:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 34:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 35:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 36:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 37:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 38:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 39:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 40:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 41:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 42:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 43:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 44:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 45:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 46:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 47:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 48:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 49:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 50:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 51:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 52:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 53:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 54:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 55:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 56:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 57:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 58:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 59:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 60:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 61:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 62:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 63:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            case 64:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
        }
        // Zero-argument calls for other selectors are left to the ModuleBody default check.
        return super.match0(moduleMethod, callContext);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast runs and the original throwable is
        // thrown unchanged. At the catch blocks above, T is inferred as RuntimeException, so
        // checked exceptions need no declaration. The RuntimeException return type is what lets
        // callers write throw rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
