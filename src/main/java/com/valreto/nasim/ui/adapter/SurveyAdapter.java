/*
 * Lays out a survey as one RecyclerView: a header row (type 1), one row per question (type 2), and
 * a submit row (type 3) that appears only while the survey is unfilled and ProfileCache has a
 * user. In that voting state each question lists tappable answers whose isCheck flags are changed
 * in place on the Survey model. The submit button then reads those flags back into SurveyForm
 * objects. In every other state each answer is drawn as a bar sized by its share of all
 * participants. setSurvey must be called before the list is first laid out, because the count and
 * view types read the survey.
 */
package com.valreto.nasim.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valreto.nasim.databinding.ViewQuestionItemBinding;
import com.valreto.nasim.databinding.ViewSubmitItemBinding;
import com.valreto.nasim.databinding.ViewSurveyViewItemBinding;
import com.valreto.nasim.platform.ProfileCache;
import com.valreto.nasim.platform.model.Answer;
import com.valreto.nasim.platform.model.Question;
import com.valreto.nasim.platform.model.Survey;
import com.valreto.nasim.platform.model.SurveyForm;
import com.valreto.nasim.platform.utility.Utility;
import com.valreto.nasim.ui.listener.ClickSendSurvey;
import com.valreto.nasim.ui.view.QuestionViewHolder;
import com.valreto.nasim.ui.view.SubmitViewHolder;
import com.valreto.nasim.ui.view.SurveyViewViewHolder;
import com.sibvas.hodhod.R;

import java.util.ArrayList;
import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Survey survey;
    private final ClickSendSurvey clickSendSurvey;
    /**
     * Read on every count and view-type query; a null user hides the submit row and shows results
     * instead of answer choices.
     */
    final ProfileCache profileCache;


    public SurveyAdapter(ClickSendSurvey clickSendSurvey) {
        this.clickSendSurvey = clickSendSurvey;
        profileCache = ProfileCache.getInstance(Utility.getActivity());

    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ViewSurveyViewItemBinding viewSurveyViewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_survey_view_item,
                    parent,
                    false);

            return new SurveyViewViewHolder(viewSurveyViewItemBinding);
        } else if (viewType == 2) {
            ViewQuestionItemBinding viewQuestionItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_question_item,
                    parent,
                    false);

            return new QuestionViewHolder(viewQuestionItemBinding);
        } else {
            ViewSubmitItemBinding viewSubmitItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.view_submit_item,
                    parent,
                    false);

            return new SubmitViewHolder(viewSubmitItemBinding);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            SurveyViewViewHolder surveyViewViewHolder = (SurveyViewViewHolder) holder;
            surveyViewViewHolder.binding.title.setText(survey.getTitle());
            // An empty content string hides the text view; the title and participant count are
            // always set.
            if (!survey.getContent().equals("")) {
                surveyViewViewHolder.binding.content.setText(survey.getContent());
            } else {
                surveyViewViewHolder.binding.content.setVisibility(View.GONE);
            }
            surveyViewViewHolder.binding.users.setText("تعداد شرکت کنندگان\u200c: " + survey.getAllUsers());

            // The header image loads only when the media id is positive and the media type equals
            // 18.
            if ((survey.getMediaId())>0&&survey.getMediaType()==18) {
                String imageUrl = Utility.getUrl(survey.getMediaId());
                surveyViewViewHolder.setImageLoad(survey.getTitle(), imageUrl);
            }
        } else if (type == 2) {
            // Position 0 is the header, so position p shows question p-1.
            Question question = survey.getQuestions().get(position-1);
            QuestionViewHolder questionViewHolder = (QuestionViewHolder) holder;
            // Existing answer views are only hidden, never removed, before the new ones are added
            // below them.
            for (int i = 0; i < questionViewHolder.binding.items.getChildCount(); i++) {
                questionViewHolder.binding.items.getChildAt(i).setVisibility(View.GONE);
            }

            questionViewHolder.binding.question.setText(question.getContent());
            if (!survey.isUserFilled()&&profileCache.getUser()!=null) {
                // Answer checkboxes are not clickable themselves; taps go to the whole row, whose
                // tag holds the question and answer ids.
                for (int x = 0; x < question.getAnswers().size(); x++) {
                    View answerItemView = LayoutInflater.from(Utility.getActivity()).inflate(R.layout.item_answer_item, questionViewHolder.binding.items, false);
                    QItemViewHolder viewHolder = new QItemViewHolder(answerItemView);

                    Answer answer = question.getAnswers().get(x);
                    viewHolder.item.setText(answer.getContent());
                    viewHolder.checkbox.setChecked(answer.isCheck);
                    viewHolder.checkbox.setClickable(false);
                    viewHolder.checkbox.setActivated(false);
                        viewHolder.itemView.setOnClickListener(v -> {
                            // The question and answer are found by indexOf on probe objects that
                            // carry only an id, so matching depends on how their equals compares
                            // them. For a single-choice question every answer is cleared first and
                            // the tapped one is then toggled, so tapping the checked answer again
                            // leaves it checked: A true becomes false, then toggles back to true.
                            ClickQuestionItem cQuestionItem = (ClickQuestionItem) v.getTag();
                            Question qItem = new Question();
                            qItem.setId(cQuestionItem.qId);
                            int qIndex = survey.getQuestions().indexOf(qItem);
                            if (!(survey.getQuestions().get(qIndex).isMultiple())) {
                                for (int q = 0; q < survey.getQuestions().get(qIndex).getAnswers().size(); q++) {
                                    survey.getQuestions().get(qIndex).getAnswers().get(q).isCheck = false;
                                }
                            }
                            Answer s = new Answer();
                            s.setId(cQuestionItem.iId);
                            int aIndex = survey.getQuestions().get(qIndex).getAnswers().indexOf(s);
                            survey.getQuestions().get(qIndex).getAnswers().get(aIndex).isCheck = !survey.getQuestions().get(qIndex).getAnswers().get(aIndex).isCheck;
                            // Rebinds every row so all checkboxes show the updated isCheck flags.
                            notifyDataSetChanged();
                        });

                    viewHolder.itemView.setTag(new ClickQuestionItem(question.getId(), answer.getId()));
                    questionViewHolder.binding.items.addView(answerItemView);
                }
            } else {



                for (int x = 0; x < question.getAnswers().size(); x++) {
                    View answerItemView = LayoutInflater.from(Utility.getActivity()).inflate(R.layout.item_answer_chart, questionViewHolder.binding.items, false);
                    AnswerChartView viewHolder = new AnswerChartView(answerItemView);

                    Answer answer = question.getAnswers().get(x);
                    viewHolder.item.setText(answer.getContent());
                    // Each bar's maximum is the total number of participants, so with 200
                    // participants an answer chosen by 50 fills a quarter of the bar.
                    viewHolder.progressBar.setMax(survey.getAllUsers());
                    viewHolder.progressBar.setProgress(answer.getAllUsers());
                    questionViewHolder.binding.items.addView(answerItemView);
                }

            }

        }else if (type == 3){
        SubmitViewHolder submitViewHolder = (SubmitViewHolder) holder;
            // The forms are built in question order and hold the ids of every checked answer; if
            // any question has no checked answer the click returns without sending anything and
            // without feedback.
            submitViewHolder.binding.button.setOnClickListener(v -> {
                List<SurveyForm> userForms = new ArrayList<>();
                for (int i = 0; i < survey.getQuestions().size(); i++) {
                    SurveyForm userForm = new SurveyForm();
                    boolean isFilled = false;
                    Question question = survey.getQuestions().get(i);
                    userForm.setQuestionId(question.getId());
                    for (int j = 0; j < question.getAnswers().size(); j++) {
                        Answer answer = question.getAnswers().get(j);
                        if (answer.isCheck) {
                            userForm.getAnswerIds().add(answer.getId());
                            isFilled = true;
                        }

                    }
                    if (!isFilled) {
                        return;
                    }

                    userForms.add(userForm);
                }
                clickSendSurvey.clickSendSurvey( survey.getId(),userForms);

            });

        }

    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else if (!survey.isUserFilled()&&profileCache.getUser()!=null&&position == getItemCount() - 1) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // With 3 questions, the voting state gives 5 rows (header, 3 questions, submit) and the
        // results state gives 4.
        if (!survey.isUserFilled()&&profileCache.getUser()!=null){

        return survey.getQuestions().size() + 2;
        }else {
            return survey.getQuestions().size() + 1;

        }
    }


    public class AnswerChartView extends RecyclerView.ViewHolder {
        public TextView item;
        public ProgressBar progressBar;


        public AnswerChartView(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
            item = v.findViewById(R.id.item_content);


        }
    }

    public class QItemViewHolder extends RecyclerView.ViewHolder {
        public TextView item;
        public CheckBox checkbox;


        public QItemViewHolder(View v) {
            super(v);
            item = v.findViewById(R.id.item_content);
            checkbox = v.findViewById(R.id.checkbox);


        }
    }

    /**
     * Used as the tag of an answer row, so the click handler knows which question and answer were
     * tapped.
     */
    public class ClickQuestionItem {

        public Long qId;
        public Long iId;

        public ClickQuestionItem(Long qId, Long iId) {
            this.qId = qId;
            this.iId = iId;
        }
    }


}
