/*
 * Observes lists of events for the events filter map screen and, depending on its id, renders them
 * in one of two ways. Id 0 sends the list to the fragment's events adapter, with a flag saying
 * whether the pagination has a next link. Any other id redraws the map markers and then either
 * centers on the selected event or fits the camera around all located events. It reads and writes
 * the fragment's view-model state (pagination, selectedEventId) and the fragment's googleMap,
 * which may be null.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import camera.Transforms;
import markers.EventMarkerIcons;

import kotlin.collections.CollectionsKt;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import app.extensions.ViewExtensionsKt;
import events.SavedEventsAdapter;

public final class EventsMapObserver implements Observer {
   public final int id;
   public final EventsFilterMapFragment fragment;

   /**
    * If the pagination or its links are missing, nextLink stays null, and the adapter is told
    * there are no more pages.
    */
   private static void showEventList(EventsMapObserver observer, Object value) {
      EventsFilterMapFragment fragment = observer.fragment;
      List events = (List)value;
      SavedEventsAdapter adapter = fragment.eventsAdapter;
      Pagination pagination = fragment.getViewModel().pagination;
      String nextLink;
      if(pagination != null) {
         Links links = pagination.links;
         if(links != null) {
            nextLink = links.next;
         } else {
            nextLink = null;
         }
      } else {
         nextLink = null;
      }

      // a next link means more pages can be loaded
      adapter.submit(events, nextLink != null);
   }

   /**
    * Clears the map first so markers from an earlier list do not stay behind. A null googleMap
    * skips all drawing, but the selection and bounds logic still runs.
    */
   private static void showEventMarkers(EventsMapObserver observer, Object value) {
      EventsFilterMapFragment fragment = observer.fragment;
      List events = (List)value;
      Long selectedId = fragment.getViewModel().selectedEventId;
      GoogleMap map = fragment.googleMap;
      if(map != null) {
         map.clear();
      }

      List<Event> located = new ArrayList<>();
      Iterator iterator = events.iterator();

      Event event;
      while(iterator.hasNext()) {
         event = (Event)iterator.next();
         boolean hidden;
         // Only events with a location and at least one category get a marker. Because of this
         // filter, firstOrNull below always finds a category.
         if(event.getLocation() != null && !event.categories.isEmpty()) {
            hidden = false;
         } else {
            hidden = true;
         }

         if(!hidden) {
            located.add(event);
         }
      }

      iterator = located.iterator();

      while(iterator.hasNext()) {
         event = (Event)iterator.next();
         map = fragment.googleMap;
         if(map != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(event.getLocation());
            // The anchor (0.5, 1.0) puts the bottom center of the icon on the event's position, so
            // the pin's tip marks the spot.
            options.zIndex = 0.0F;
            options.icon = EventMarkerIcons.INSTANCE.create(fragment.requireContext(), CollectionsKt.firstOrNull(event.categories), false);
            options.anchorU = 0.5F;
            options.anchorV = 1.0F;
            Marker marker = map.addMarker(options);
            if(marker != null) {
               // Tagging the marker with its Event lets a later marker click get the event back.
               marker.setTag(event);
            }
         }
      }

      Event selected = null;
      Iterator candidates = located.iterator();

      while(candidates.hasNext()) {
         Event candidate = (Event)candidates.next();
         // The selected id is looked up only among events that got a marker. An id with no located
         // event leaves selectedEventId unchanged.
         if(selectedId != null && candidate.id == selectedId.longValue()) {
            selected = candidate;
            break;
         }
      }

      if(selected != null) {
         // Clearing the id makes centering happen once. For example, with selectedId 7, the next
         // list update fits the bounds instead of centering on event 7 again.
         fragment.getViewModel().selectedEventId = null;
         map = fragment.googleMap;
         if(map != null) {
            map.moveCamera(Transforms.centerOn(selected.getLocation()));
         }
      } else {
         // These two passes keep the events that have categories and a location, the same set that
         // received markers.
         List withCategories = new ArrayList();
         Iterator it = events.iterator();

         while(it.hasNext()) {
            Object item = it.next();
            if(!((Event)item).categories.isEmpty()) {
               withCategories.add(item);
            }
         }

         List<LatLng> points = new ArrayList<>();
         Iterator list = withCategories.iterator();

         while(list.hasNext()) {
            Object item = list.next();
            LatLng location = ((Event)item).getLocation();
            if(location != null) {
               points.add(location);
            }
         }

         // Bounds are built only when there is at least one point, because
         // LatLngBounds.Builder.build() throws if nothing was included.
         if(!points.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            Iterator<LatLng> pointIterator = points.iterator();

            while(pointIterator.hasNext()) {
               LatLng point = pointIterator.next();
               builder.include(point);
            }

            LatLngBounds bounds = builder.build();
            // whenLaidOut waits until mapContainer has been laid out, and only then runs the
            // MapBoundsFitter with these bounds.
            ViewExtensionsKt.whenLaidOut(fragment.getBinding().mapContainer, new MapBoundsFitter(fragment, bounds));
         }
      }

   }

   public EventsMapObserver(EventsFilterMapFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      // Id 0 shows the list. Every other id draws the markers.
      switch (this.id) {
         case 0:
            showEventList(this, value);
            return;
         default:
            showEventMarkers(this, value);
            return;
      }

   }
}
