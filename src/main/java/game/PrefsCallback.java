package game;

public final class PrefsCallback implements l4.a_2 {
   /**
    * Used as the callback on every path of ConsentClickListener; it changes no state.
    */
   public final void a(c1.a_2 result) {
   }
}
