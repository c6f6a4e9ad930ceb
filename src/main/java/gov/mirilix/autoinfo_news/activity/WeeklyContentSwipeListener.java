/*
 * Turns horizontal swipes on a content page into paging through newsList. Touch down records x.
 * Touch up compares against it to move index back or forward, builds a page with addPage when none
 * exists yet, and flips to it with an animation. The flipper's children hold items from
 * loadedIndex onward in order, so loadedIndex and the child count tell whether a page is already
 * built.
 */
package gov.mirilix.autoinfo_news.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

final class WeeklyContentSwipeListener implements View.OnTouchListener {
    private WeeklyContentActivity activity;

    WeeklyContentSwipeListener(WeeklyContentActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
			case  MotionEvent.ACTION_DOWN:
				activity.touchX = event.getX();
				break;
			case MotionEvent.ACTION_UP :	
    			// When x is equal at up and down, neither branch moves.
    			if(event.getX() > activity.touchX){//向右滑动，显示上一条
	    			if(activity.index > 0 ){
	    				activity.index -- ;
	    				// Moving below the lowest built page builds one for the new index. addPage
	    				// puts it in front of the flipper's pages.
	    				if(activity.loadedIndex > activity.index){
		    				// loadedIndex is lowered first, so that in addPage index - loadedIndex
		    				// is 0, which is less than the child count, and the page is inserted
		    				// at the front.
		    				activity.loadedIndex = activity.index;	
		    				activity.addPage();
	    				}    				
	        			activity.flipper.setInAnimation(activity, R.anim.push_up_in); 
	            		activity.flipper.setOutAnimation(activity, R.anim.push_up_out); 
	            		activity.flipper.showPrevious(); 	            		
	    				}	            					
					
        			else
        				Toast.makeText(activity, R.string.first_news,Toast.LENGTH_SHORT).show();}		        			
    			else{
    				if(event.getX()<activity.touchX ){//向左滑动，显示下一条
        			if(activity.index < activity.newsList.size()-1){
        				activity.flipper.setInAnimation(activity, R.anim.push_down_in);
                		activity.flipper.setOutAnimation(activity, R.anim.push_down_out);
        				activity.index ++ ;
    	        		// A new page is built only when index is past the last built page.
    	        		if (activity.index - activity.loadedIndex >= activity.flipper.getChildCount()) {
    	        			activity.addPage();
    	        		}
    	        		activity.flipper.showNext();
        			} else
    				Toast.makeText(activity, R.string.last_news,
    						Toast.LENGTH_SHORT).show();

    		System.out.println(activity.loadedIndex + ";" + activity.index);
    }
    				}
		break;
	}
// Returns true for every event, so the page consumes all touches.
return true;
}
}
