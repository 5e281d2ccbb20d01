/**
 * Computes an int that moves from a start value to a target value over time, for animation. The
 * factories choose the curve: linear, eased (speeding up to the midpoint and then slowing down),
 * or decelerating from an initial velocity. start stamps the wall clock. Each call to getValue
 * reads the elapsed time, stores the result in currentValue and returns it. isFinished compares
 * the elapsed time with the duration and currentValue with the target. setStopTime freezes the
 * elapsed time at a given value, which changes both getValue's timing and the end test.
 */
public final class Tween {
   private int startValue;
   private int targetValue;
   private int duration;
   private long startTime;
   /**
    * -1 means timing follows the clock; any other value is returned as the elapsed time.
    */
   private long stopTime = -1L;
   /**
    * velocity and deceleration are read only by the decelerating mode.
    */
   private float velocity;
   private float deceleration;
   /**
    * The last value produced by getValue; it starts at startValue, and isFinished compares it with
    * the target.
    */
   private int currentValue;
   /**
    * 0 is linear, 1 eased and 2 decelerating; any other value falls into the linear branch through
    * default.
    */
   private int mode;

   private Tween(int startValue, int targetValue, int duration) {
      this.startValue = startValue;
      this.targetValue = targetValue;
      this.duration = duration;
      this.currentValue = startValue;
   }

   /**
    * Duration is speed over slowdown, e.g. velocity 0.8 at 4.0E-4 gives 2000 ms.
    */
   private Tween(int startValue, float velocity, float deceleration) {
      this.startValue = startValue;
      this.velocity = velocity;
      this.deceleration = deceleration;
      this.duration = (int)(Math.abs(velocity) / deceleration);
      this.currentValue = startValue;
   }

   public static Tween createLinear(int startValue, int targetValue, int duration) {
      Tween tween;
      (tween = new Tween(startValue, targetValue, duration)).mode = 0;
      return tween;
   }

   public static Tween createEased(int startValue, int targetValue, int duration) {
      Tween tween;
      (tween = new Tween(startValue, targetValue, duration)).mode = 1;
      return tween;
   }

   // The given deceleration is ignored; a fixed rate is used instead.
   public static Tween createDecelerating(int startValue, int targetValue, float velocity, float deceleration) {
      Tween tween;
      (tween = new Tween(startValue, velocity, 4.0E-4F)).targetValue = targetValue;
      tween.mode = 2;
      return tween;
   }

   public final void start() {
      // Without this call startTime stays 0, so the elapsed time is the whole clock value and the
      // tween counts as finished at once.
      this.startTime = System.currentTimeMillis();
   }

   public final long getElapsedTime() {
      // For example, started at 1000 and read at 1600 this gives 600; after setStopTime(250) it
      // gives 250 whatever the clock shows.
      return this.stopTime < 0L ? System.currentTimeMillis() - this.startTime : this.stopTime;
   }

   public final void setStopTime(long stopTime) {
      this.stopTime = stopTime;
      // If the target has been reached, currentValue is reset to startValue so that isFinished
      // does not stay true on that ground alone.
      if(this.currentValue == this.targetValue) {
         this.currentValue = this.startValue;
      }

   }

   public final void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public final boolean isFinished() {
      // A tween with equal start and target counts as finished straight away.
      return this.getElapsedTime() > this.duration || this.targetValue == this.currentValue;
   }

   public final int getValue() {
      // When a stop time is set and startTime is later than it, the start value is returned and
      // currentValue is not touched.
      if(this.stopTime > -1L && this.startTime > this.getElapsedTime()) {
         return this.startValue;
      } else {
         int value;
         switch(this.mode) {
         default:
            {
               if(this.isFinished()) {
                  value = this.targetValue;
               } else {
                  float total = (float)this.duration;
                  float elapsed = (float)(int)this.getElapsedTime();
                  // With a stop time set, both elapsed time and duration are measured from
                  // startTime; for example, startTime 100, stop 600 and duration 1100 give 500 of
                  // 1000, which is halfway.
                  if(this.stopTime > -1L) {
                     elapsed -= (float)this.startTime;
                     total -= (float)this.startTime;
                  }

                  int distance = this.targetValue - this.startValue;
                  // For example, going from 0 to 100 over 1000 ms, a reading at 250 ms gives 25.
                  int position = (int)((float)this.startValue + elapsed / total * (float)distance);
                  // The value is clamped so it never passes the target in either direction.
                  value = this.targetValue < this.startValue?Math.max(this.targetValue, position):Math.min(this.targetValue, position);
               }

               this.currentValue = value;
               break;
            }
         case 1:
            {
               if(this.isFinished()) {
                  value = this.targetValue;
               } else {
                  float total = (float)this.duration;
                  float elapsed = (float)(int)this.getElapsedTime();
                  if(this.stopTime > -1L) {
                     elapsed -= (float)this.startTime;
                     total -= (float)this.startTime;
                  }

                  float progress = Math.min(elapsed, total);
                  int distance = Math.abs(this.targetValue - this.startValue);
                  float half = total / 2.0F;
                  // factor makes each half of the run cover half the distance: the value reaches
                  // distance/2 at the midpoint and the full distance at total.
                  float factor = (float)distance / (half * half);
                  if(this.startValue < this.targetValue) {
                     if(progress > half) {
                        // For example, 0 to 100 over 1000 ms gives half 500 and factor 0.0004, so
                        // 250 ms yields 12 and 750 ms yields 87.
                        value = this.startValue + (int)(factor * (-half * half + half * 2.0F * progress - progress * progress / 2.0F));
                     } else {
                        value = this.startValue + (int)(factor * progress * progress / 2.0F);
                     }
                  } else {
                     // A downward run uses the same curve measured from the target end with the
                     // remaining time, so the value falls from start to target.
                     float remaining = total - progress;
                     if(remaining > half) {
                        value = this.targetValue + (int)(factor * (-half * half + half * 2.0F * remaining - remaining * remaining / 2.0F));
                     } else {
                        value = this.targetValue + (int)(factor * remaining * remaining / 2.0F);
                     }
                  }
               }

               this.currentValue = value;
               break;
            }
         case 2:
            {
               // This mode has no finished check; the offset follows v·t − a·t²/2 and is clamped
               // at the target. For example, v 0.8 and a 0.0004 give 600 at 1000 ms.
               int elapsed = (int)this.getElapsedTime();
               int offset = (int)(Math.abs(this.velocity) * (float)elapsed - this.deceleration * ((float)elapsed * (float)elapsed / 2.0F));
               // The sign of velocity sets the direction of movement, while the clamp direction
               // comes from comparing start and target.
               if(this.velocity < 0.0F) {
                  offset = -offset;
               }

               int position = offset + this.startValue;
               this.currentValue = this.targetValue > this.startValue?Math.min(position, this.targetValue):Math.max(position, this.targetValue);
               break;
            }
         }

         return this.currentValue;
      }
   }
}
