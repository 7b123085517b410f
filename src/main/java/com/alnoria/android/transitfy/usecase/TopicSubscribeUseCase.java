package com.alnoria.android.transitfy.usecase;

import com.google.firebase.messaging.a_2;

import rx.Observable;
import rx.Subscriber;

/**
 * Topic subscribe use case.
 * <p>
 * <p>
 * Builds a topic name from a prefix and a suffix and hands it to Firebase messaging.
 * </p>
 */
public class TopicSubscribeUseCase extends UseCase<Void, TopicSubscribeUseCase.TopicParams> {

  private a_2 messaging;

  public TopicSubscribeUseCase(a_2 messaging) {
    this.messaging = messaging;
  }

  @Override
  protected Observable<Void> buildObservable(TopicParams params) {
    return Observable.create(s -> subscribe(params, s));
  }

  private void subscribe(TopicParams params, Subscriber subscriber) {
    // The topic is prefix and suffix joined by an underscore. For example, "news" and "en" give
    // "news_en"; a null part becomes the text "null".
    String topic = String.format("%s_%s", params.getPrefix(), params.getSuffix());
    messaging.a(topic);
    subscriber.onCompleted();
  }

  public static class TopicParams {

    private String prefix;
    private String suffix;

    public TopicParams(String prefix, String suffix) {
      this.prefix = prefix;
      this.suffix = suffix;
    }

    public String getPrefix() {
      return prefix;
    }

    public String getSuffix() {
      return suffix;
    }

  }

}
