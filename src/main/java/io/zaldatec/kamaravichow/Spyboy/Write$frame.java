/*
 * Routes calls on numbered procedures to the Write instance held in $main, or to static Write
 * lambdas, using the two-step Kawa ModuleBody protocol: a matchN call, then an applyN call for N
 * arguments. Each matchN checks the argument types a selector needs. On success it stores the
 * arguments, the procedure and the argument count in the CallContext and returns 0; otherwise it
 * returns a negative code that depends on which argument failed. Each applyN switches on the same
 * selectors as its matchN and casts the arguments again, throwing WrongType on a mismatch. It
 * returns either the target's result or Values.empty for calls with no result, and any selector it
 * does not handle goes to the ModuleBody superclass.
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
 * Carries no state of its own besides $main, so one frame serves every selector and the selector
 * alone decides which method runs.
 */
public class Write$frame extends ModuleBody {
  /**
   * Target of every instance call in the apply methods; cases that call static Write.lambdaN
   * methods never read it, but any case that calls through $main throws NullPointerException if
   * this field is still null.
   */
  Write $main;

  /**
   * Runs a zero-argument procedure chosen by its selector. Unlike the other applyN methods, it
   * declares throws Throwable instead of routing exceptions through rethrow, so anything thrown by
   * a lambda or handler reaches the caller directly.
   */
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 17:
        return Write.lambda2();
      case 18:
        // $define produces no value, so Values.empty stands in as the result; the other no-result
        // cases below follow the same rule.
        this.$main.$define();
        return Values.empty;
      case 21:
        return Write.lambda4();
      case 22:
        return Write.lambda6();
      case 23:
        return this.$main.Write$BackPressed();
      case 24:
        return Write.lambda7();
      case 25:
        return Write.lambda8();
      case 26:
        return Write.lambda9();
      case 27:
        return Write.lambda10();
      case 28:
        return Write.lambda11();
      case 29:
        return Write.lambda12();
      case 30:
        return Write.lambda13();
      case 31:
        return Write.lambda14();
      case 32:
        return Write.lambda15();
      case 33:
        return Write.lambda16();
      case 34:
        return Write.lambda17();
      case 35:
        return Write.lambda18();
      case 36:
        return Write.lambda19();
      case 37:
        return Write.lambda20();
      case 38:
        return Write.lambda21();
      case 39:
        return Write.lambda22();
      case 40:
        return this.$main.Card_View4$Click();
      case 41:
        return Write.lambda23();
      case 42:
        return Write.lambda24();
      case 43:
        return Write.lambda25();
      case 44:
        return Write.lambda26();
      case 45:
        return Write.lambda27();
      case 46:
        return Write.lambda28();
      case 47:
        return Write.lambda29();
      case 48:
        return Write.lambda30();
      case 49:
        return this.$main.Button1$Click();
      case 50:
        return Write.lambda31();
      case 51:
        return Write.lambda32();
      case 54:
        return Write.lambda33();
      case 55:
        return Write.lambda34();
      // Selectors outside this table, including any handled only by apply1, apply2 or apply4, are
      // left to ModuleBody, which decides how to report an unknown zero-argument call.
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * Runs a one-argument procedure. The outer try catches every Throwable, including the WrongType
   * built in the inner catch blocks, and passes it on through rethrow, so checked exceptions
   * escape without a throws clause.
   */
  public Object apply1(ModuleMethod moduleMethod, Object arg1) {
    try {
      switch (moduleMethod.selector) {
        case 1:
          return this.$main.getSimpleName(arg1);
        case 2:
          this.$main.androidLogForm(arg1);
          return Values.empty;
        // Selector 4 appears both here and in apply2: with one argument it reaches the
        // single-parameter lookupInFormEnvironment, and with two it reaches the overload that also
        // takes arg2.
        case 4: {
          Symbol symbol;
          // This cast repeats the Symbol check that match1 made. It can only fail if apply1 is
          // called without a successful match1; the WrongType then names the procedure and reports
          // argument position 1.
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          return this.$main.lookupInFormEnvironment(symbol);
        }
        case 6: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
          }
          // The primitive boolean is boxed into the shared Boolean.TRUE or Boolean.FALSE
          // constants, so callers can compare the result by identity.
          return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
        case 11:
          this.$main.addToFormDoAfterCreation(arg1);
          return Values.empty;
        case 12:
          this.$main.sendError(arg1);
          return Values.empty;
        case 13:
          this.$main.processException(arg1);
          return Values.empty;
        case 19:
          return Write.lambda3(arg1);
        case 20:
          return Write.lambda5(arg1);
        case 52:
          return this.$main.Spreadsheet1$RowCreated(arg1);
        case 53:
          return this.$main.Google_Account_Picker1$Picked(arg1);
        default:
          return super.apply1(moduleMethod, arg1);
      }
    } catch (Throwable thrown) {
      // rethrow never returns normally; the throw in front of the call only tells Java that this
      // path ends here.
      throw rethrow(thrown);
    }
  }

  /**
   * Runs a two-argument procedure. Selectors 3, 4 and 7 require a Symbol as the first argument and
   * pass arg2 through untyped; selectors 8, 10 and 16 take both arguments as plain objects.
   */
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
          this.$main.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        }
        case 4: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
          }
          return this.$main.lookupInFormEnvironment(symbol, arg2);
        }
        case 7: {
          Symbol symbol;
          try {
            symbol = (Symbol) arg1;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
          }
          this.$main.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
        case 8:
          this.$main.addToEvents(arg1, arg2);
          return Values.empty;
        case 10:
          this.$main.addToGlobalVars(arg1, arg2);
          return Values.empty;
        case 16:
          // lookupHandler is the only two-argument call here whose result is returned; the other
          // cases return Values.empty.
          return this.$main.lookupHandler(arg1, arg2);
        default:
          return super.apply2(moduleMethod, arg1, arg2);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs a four-argument procedure. Selectors 14 and 15 cast each argument to the parameter type
   * of the dispatch method, while selector 9 passes all four through unchanged.
   */
  public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
      switch (moduleMethod.selector) {
        case 9:
          this.$main.addToComponents(arg1, arg2, arg3, arg4);
          return Values.empty;
        // The arguments are cast in order, so when several are wrong only the first is reported.
        // For example, a non-String componentName together with a non-array args gives WrongType
        // for position 2, never 4.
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
            args = (Object[]) arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchEvent", 4, arg4);
          }
          // dispatchEvent's boolean result is boxed into the shared Boolean constants, as for
          // selector 6 in apply1.
          return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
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
          // This is an identity test against the Boolean.FALSE instance: Boolean.FALSE gives
          // false, while Boolean.TRUE, null or any other object gives true.
          boolean notAlreadyHandled = arg3 != Boolean.FALSE;
          Object[] args;
          // match4 does not type-check arg4 for selector 15, so this cast is the first check it
          // gets; a non-array value fails here with WrongType at position 4.
          try {
            args = (Object[]) arg4;
          } catch (ClassCastException e) {
            throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
          }
          this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
        default:
          return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Accepts each zero-argument selector that apply0 handles. It records the procedure and sets pc
   * to 0, the number of stored arguments, and the 0 return tells the caller the call matched.
   */
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
      case 17:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 18:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 21:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 22:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 23:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 24:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 25:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 26:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 27:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 28:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 29:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 30:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 31:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 32:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 33:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 34:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 35:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 36:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 37:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 38:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 39:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 40:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 41:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 42:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 43:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 44:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 45:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 46:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 47:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 48:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 49:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 50:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 51:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 54:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 55:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      default:
        // Selectors not listed fall to ModuleBody, which decides whether they match; these include
        // selectors that take a different argument count.
        return super.match0(moduleMethod, callContext);
    }
      return 0;
  }

    /**
     * Accepts each selector that apply1 handles, storing the argument in value1 and setting pc to
     * 1. Selectors 4, 6 and 13 also type-check the argument before accepting it.
     */
    public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 2:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    // -786431 is returned when argument 1 fails its type check; match4 shows the
                    // code rising by one for each later position, so argument 4 gives -786428.
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 6:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 11:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 12:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 13:
                // Selector 13 accepts only a Throwable, which apply1 passes on to
                // processException.
                if (!(arg1 instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 19:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 20:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 52:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            case 53:
                callContext.value1 = arg1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                break;
            default:
                return super.match1(moduleMethod, arg1, callContext);
        }
        return 0;
    }

    /**
     * Accepts each selector that apply2 handles and sets pc to 2. Only the first argument is ever
     * type-checked, for the three Symbol-taking selectors 3, 4 and 7.
     */
    public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            case 7:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            case 8:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            case 10:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            case 16:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                break;
            default:
                return super.match2(moduleMethod, arg1, arg2, callContext);
        }
        return 0;
    }

    /**
     * Accepts each selector that apply4 handles and sets pc to 4. Selector 14 checks all four
     * arguments, selector 15 only the first two, and selector 9 none.
     */
    public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9:
                callContext.value1 = arg1;
                callContext.value2 = arg2;
                callContext.value3 = arg3;
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                break;
            case 14:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                // value1 is stored before arg2 is checked, so a failure on a later argument can
                // leave earlier values in callContext. proc and pc are set only after every check
                // passes, so a failed match never records the procedure.
                callContext.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    // A failure on argument 2 returns -786430, one more than the code for argument
                    // 1.
                    return -786430;
                }
                callContext.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    // A non-array arg4 returns -786428; for example, a Component, two Strings and
                    // a List as the fourth argument stop here.
                    return -786428;
                }
                callContext.value4 = arg4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                break;
            // Only arg1 and arg2 are checked. arg3 may be any object because apply4 reads it only
            // as a flag, and arg4 is left for the cast in apply4.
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
                break;
            default:
                return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
        }
        return 0;
    }

    // Rethrows any throwable without declaring it, so checked exceptions pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at run time, so it never fails
        // and the same Throwable object is thrown as it is.
        throw (T) thrown;
    }
}
